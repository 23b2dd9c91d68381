/*
 * Shows the online status line of a chat header and holds the shared Koin application handle. The
 * composable copies the payload's other online users into a state, then re-reads them on every
 * tick. In a p2p chat it looks up the profile of the first such user and shows that profile's
 * status. Every other chat shows an "online out of total" count, or the participant count if
 * nobody else is online.
 */
package com.pellalix.kmpnotifier.di

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import common.network.getUsersOnlineExceptMe
import common.support.extensions.pluralForm
import common.ui.utilities.rememberTicker
import common.ui.theme.pelvoviaTypography
import org.koin.core.KoinApplication
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chatProfileStore
import services.chat.enums.ChatGroupType
import services.chat.enums.ChatProfileStatus
import services.chat.responses.entities.ChatGroupPayload

/**
 * The companion holds one process-wide koinApp. Reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
abstract class LibDependencyInitializer {
    companion object {
        lateinit var koinApp: KoinApplication
    }
}

@Composable
fun ChatOnlineTracker(payload: ChatGroupPayload?, modifier: Modifier) {
    // Each new tick value relaunches the LaunchedEffect below. That re-reads usersOnlineExceptMe
    // from the same payload, so the list is refreshed periodically without a new payload.
    val tick = rememberTicker().value

    val usersOnline = mutableStateOf(
        payload
            ?.let(::getUsersOnlineExceptMe)
    )

    LaunchedEffect(tick) {
        usersOnline.value = payload?.let(::getUsersOnlineExceptMe)
    }

    // The interlocutor is the profile of the first other online user, and is only looked up for
    // p2p chats. It stays null for groups and for a missing payload.
    val interlocutor = if (payload?.type == ChatGroupType.p2p) {
        val value = di.chatProfileStore.collect(usersOnline.value?.firstOrNull()?.profileId).value
        value
    } else null

    // Nothing is drawn for a null payload. The state and effect above are still created.
    if (payload == null) return

    val users = payload.users

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A p2p chat whose profile has not loaded falls through to the count branch below.
        if (payload.type == ChatGroupType.p2p && interlocutor != null) {
            when (interlocutor.status) {
                ChatProfileStatus.active -> {
                    Text(
                        text = "В сети",
                        style = pelvoviaTypography.regular12.copy(
                            color = Color.White.copy(alpha = 0.95f)
                        )
                    )
                }
                ChatProfileStatus.busy -> {
                    Text(
                        text = "Занят",
                        style = pelvoviaTypography.regular12.copy(
                            color = Color.White.copy(alpha = 0.95f)
                        )
                    )
                }
                // A profile with no status shows nothing.
                null -> {}
            }

        } else {
            // With 2 other users online out of 5 members, this shows "3 из 5 в сети", because the
            // current user is counted too.
            if (usersOnline.value?.isNotEmpty() == true) {
                // Собеседники в сети плюс сам пользователь
                val onlineText =
                    "${(usersOnline.value?.size ?: 0) + 1}" + " из ${users.size}" + " в сети"
                Text(
                    text = onlineText,
                    style = pelvoviaTypography.regular12.copy(
                        color = Color.White.copy(alpha = 0.95f)
                    )
                )
            } else {
                val text =
                    "${users.size}" + " ${pluralForm(users.size.toLong(), "участник", "участника", "участников")}"
                Text(
                    text = text,
                    style = pelvoviaTypography.regular12.copy(
                        color = Color.White.copy(alpha = 0.95f)
                    )
                )
            }
        }
    }
}
