/*
 * Draws one support chat row and turns Android intents into push payload and notification click
 * events. The row loads its group, namespace, avatar and summary from the di stores. It renders
 * only once the group is loaded, and a tap opens that group on the first non-tab navigator.
 * onCreateOrOnNewIntent copies the intent extras into a map without null values. It forwards that
 * map to NotifierManagerImpl for pushes carrying google.sent_time. On a click, it stores the map
 * in AppSettings.smartNavigateQueue.
 */
package com.pellalix.kmpnotifier.extensions

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pellalix.kmpnotifier.notification.NotifierManagerImpl
import common.network.getToText
import common.support.log.Log
import common.support.log.Log.Level
import common.ui.components.custom.textSecondary
import common.ui.components.other.AsyncCircleImageNoBorder
import common.ui.navigation.getFirstNonTabNavigator
import common.ui.navigation.toChat
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.circleLayout
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallStartPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import io.ktor.http.stubAvatarGray
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chat.rememberChatGroupSummary
import ru.pelvovia.kmp.client.stores.chatNamespaceStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.stores.storageFileStore
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.responses.entities.ChatSupportGroupPayload

/**
 * This extras key marks an intent as coming from a notification tap. It is always stripped before
 * the data is passed on.
 */
private const val ACTION_KEY_NOTIFICATION_CLICK = "com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK"

@Composable
fun ChatSupportDialogueListItem(
    itemScope: LazyItemScope,
    payload: ChatSupportGroupPayload,
) {
    // currentOrThrow throws if no LocalNavigator is provided above this item.
    val navigation = LocalNavigator.currentOrThrow.getFirstNonTabNavigator()

    val id = payload.id

    val chatGroup = di.chatSupportGroupStore.collect(id).value

    val namespace = di.chatNamespaceStore.collect(payload.namespaceId).value

    // lastMessage stays null until the group loads. The unread counter is read by payload.id right
    // away.
    val lastMessage = chatGroup?.let { rememberChatGroupSummary(it.id).lastMessage }
    val counter = rememberChatGroupSummary(id).unreadCount
    val avatar = di.storageFileStore.collect(namespace?.avatar).value

    val textName = chatGroup?.name

    // Until the store returns the group, the item renders nothing.
    if (chatGroup != null) {
            Row(
                modifier = with(itemScope) {
                    Modifier
                        .animateItem()
                        .fillMaxWidth()
                        .noRippleClickable {
                            navigation.toChat(item = chatGroup)
                        }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // stubAvatarGray is shown when the namespace or its avatar file has not loaded.
                AsyncCircleImageNoBorder(
                    avatar?.getPublicPathOrDownloadLink(),
                    stubAvatarGray
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .smallStartPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name line is omitted rather than left blank when the group has no name.
                    if (textName != null) {
                        Text(
                            text = textName, maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = pelvoviaTypography.medium14
                        )
                    }
                    Text(
                        text = lastMessage.getToText(),
                        modifier = Modifier.littleTopPadding(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = pelvoviaTypography.regular12.textSecondary
                    )
                }

                // The badge appears only for a positive unread count, so 0 hides it.
                if (counter > 0) {
                    Text(
                        text = counter.toString(),
                        modifier = Modifier.defaultStartPadding().circleLayout(AppColors.getScheme().brandBorder, 10.dp),
                        style = pelvoviaTypography.medium14
                    )
                }
            }
    }
}


// Передаёт данные пуша из extras интента и обрабатывает нажатие на уведомление
fun onCreateOrOnNewIntent( intent: Intent?) {
    // A null intent is ignored.
    intent ?: return
    // Missing extras are treated as an empty bundle, so the steps below run with no null checks.
    val extras = intent.extras ?: Bundle(0)
    val data = mutableMapOf<String, Any>()
    // A tap is recognised by the click key or by the google.sent_time key.
    val isNotificationClicked = extras.containsKey(ACTION_KEY_NOTIFICATION_CLICK) ||
        extras.containsKey("google.sent_time") ||
        data.containsKey(ACTION_KEY_NOTIFICATION_CLICK)
    // Keys whose value is null are dropped, so data holds only non-null values.
    extras.keySet().forEach { key ->
        val value = extras.get(key)
        if (value != null) {
            data[key] = value
        }
    }
    // Push data goes to both NotifierManagerImpl callbacks, first onPushPayloadData and then
    // onPushNotificationWithPayloadData.
    if (extras.containsKey("google.sent_time")) {
        val actionData = data - ACTION_KEY_NOTIFICATION_CLICK
        NotifierManagerImpl.onPushPayloadData(actionData)
        NotifierManagerImpl.onPushNotificationWithPayloadData(actionData)
    }
    if (isNotificationClicked) {
        // For extras {click key, "chatId" to "5"}, actionData is {"chatId" to "5"}.
        val actionData = data - ACTION_KEY_NOTIFICATION_CLICK
        // The queue is written once per registered listener, each time with the same lambda. With
        // no listeners it is not written at all.
        NotifierManagerImpl.listeners.forEach { _ ->
            if (Log.isLoggable(Level.debug, "push")) {
                Log.write(Level.debug, "push", "Нажали на пуш, действие в очереди: $actionData")
            }
            // The lambda returning actionData is stored in smartNavigateQueue for later
            // navigation.
            AppSettings.smartNavigateQueue.value = { actionData }
        }
    }
}
