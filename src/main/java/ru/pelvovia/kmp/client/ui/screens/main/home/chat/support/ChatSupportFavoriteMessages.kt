/*
 * Shows the signed-in profile's favorite chat messages in a pull-to-refresh grouped list, newest
 * update first. The model comes from Kodein in a context keyed by the profile id. Its favorites
 * ListState and scroll state then drive PelvoviaLazyGroupedList, which loads the favorites when it
 * first appears and again on each pull.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.support.extensions.ToDayMonthYearVerbalFormat
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.textSecondary
import common.ui.theme.pelvoviaTypography
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import kotlinx.datetime.atTime
import org.kodein.di.DIContext
import org.kodein.di.direct
import org.kodein.type.JVMTypeToken
import org.kodein.type.generic
import org.kodein.type.typeToken
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.rootStore
import ru.pelvovia.kmp.client.stores.ListState
import ru.pelvovia.kmp.client.stores.chatGroupStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatOtherMessage
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.ui.views.core.chat.ChatGroupDetailsListItemLambda
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.responses.entities.ChatMessagePayload

object ChatSupportFavoriteMessages : Screen {
    override val key: String
        get() = ChatSupportFavoriteMessages::class.simpleName.toString()

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content() {
        // This runs on every composition, before the model is resolved.
        di.rootStore

        // Throws when no navigator is present in the composition.
        LocalNavigator.currentOrThrow

        // The model is resolved in the DI context of the signed-in profile
        val model = di.direct
            .On(DIContext(generic<Long>(), AppSettings.getSessionOrThrow().me.id))
            .Instance(
                typeToken(ChatSupportFavoriteMessagesModelTypeReference().superType) as JVMTypeToken<ChatSupportFavoriteMessagesModel>
            )
        // The list is sorted again on each recomposition, by the update time descending (the
        // creation time for a message never updated). For example, items updated at 10 and 12 are
        // shown as 12 first, then 10.
        val list = model.favorites.collectItems().value.sortedWith(compareByDescending { it.dateUpdated })

        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = { TopAppBar(title = "Избранные сообщения") },
        ) { paddingValues ->
            PelvoviaLazyGroupedList(
                modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                state = model.scrollState,
                extraPadding = 8.dp,
                list = list,
                pagedState = model.favorites,
                // A pull drives the pull-refresh indicator rather than the loading flag.
                onRefresh = { model.load(true).join() },
            ) { item ->
                MessageComponent(message = item)
            }
        }
    }
}

/** When the message was last changed: its update time, or its creation time if never updated. */
private val ChatMessagePayload.dateUpdated
    get() = (updatedAt ?: createdAt).date

/**
 * The messages in the given order, each day's messages under a header with that day's date. The
 * favorites are loaded when the list first appears and on each pull.
 */
@Composable
private fun PelvoviaLazyGroupedList(
    modifier: Modifier,
    state: LazyListState,
    extraPadding: Dp,
    list: List<ChatMessagePayload>,
    pagedState: ListState<*>,
    onRefresh: suspend () -> Unit,
    itemContent: @Composable (ChatMessagePayload) -> Unit,
) {
    // groupBy keeps the days in first-seen order, so with the list newest first the days are too.
    val days = list.groupBy { it.dateUpdated.date }
    CustomLazyColumn(
        pagedState = pagedState,
        modifier = modifier,
        onRefresh = onRefresh,
        state = state,
        contentPadding = PaddingValues(extraPadding),
        verticalArrangement = Arrangement.spacedBy(extraPadding),
    ) {
        days.forEach { (date, messages) ->
            item(key = "day_$date") {
                Text(
                    text = date.atTime(0, 0).ToDayMonthYearVerbalFormat,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = pelvoviaTypography.regular12.textSecondary
                )
            }
            items(items = messages, key = { it.id }) { itemContent(it) }
        }
    }
}

/**
 * One favorite message as the dialogue draws it: the signed-in user's own messages as their bubble
 * at the end, everyone else's at the start with the sender's name.
 */
@Composable
internal fun MessageComponent(message: ChatMessagePayload) {
    val isMine = message.profileId == AppSettings.getSessionOrThrow().me.id
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start
    ) {
        if (isMine) {
            ChatGroupDetailsListItemLambda(
                message,
                di.chatGroupStore.collect(message.groupId).value,
                di.chatSupportGroupStore.collect(message.groupId).value
            )()
        } else {
            ChatOtherMessage(message)
        }
    }
}
