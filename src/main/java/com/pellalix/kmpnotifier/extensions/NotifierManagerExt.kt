/*
 * Draws one support chat row. The row loads its group, namespace, avatar and summary from the di
 * stores. It renders only once the group is loaded, and a tap opens that group on the first
 * non-tab navigator. (onCreateOrOnNewIntent, which stood here too, is in NotifierManagerIntentExt.kt.)
 */
package com.pellalix.kmpnotifier.extensions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import common.network.getToText
import common.ui.components.custom.textSecondary
import common.ui.components.other.AsyncCircleImageNoBorder
import common.ui.navigation.firstNonTabNavigator
import common.ui.navigation.toChat
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.circleLayout
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallStartPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chat.rememberChatGroupSummary
import ru.pelvovia.kmp.client.stores.chatNamespaceStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.stores.storageFileStore
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.responses.entities.ChatSupportGroupPayload

@Composable
fun ChatSupportDialogueListItem(
    itemScope: LazyItemScope,
    payload: ChatSupportGroupPayload,
) {
    // currentOrThrow throws if no LocalNavigator is provided above this item.
    val navigation = LocalNavigator.currentOrThrow.firstNonTabNavigator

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
                // The account icon is shown when the namespace or its avatar file has not loaded.
                AsyncCircleImageNoBorder(
                    avatar?.publicPathOrDownloadLink,
                    Icons.Filled.AccountCircle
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
                        text = getToText(lastMessage),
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
                        modifier = defaultStartPadding().circleLayout(AppColors.scheme.brandBorder, 10.dp),
                        style = pelvoviaTypography.medium14
                    )
                }
            }
    }
}
