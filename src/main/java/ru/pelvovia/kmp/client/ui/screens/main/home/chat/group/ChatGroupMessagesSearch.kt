/*
 * Shows the search results over one chat group's messages as a navigable screen. Content builds a
 * scaffold with the search's top bar (the group's header, the query field and the attachments
 * switch), then resolves a ChatGroupMessagesSearchModel from DI, bound
 * to the current profile and created with the group id. It sets the model's chatType from
 * isSupportChatType and starts one refresh. The paged messages are drawn inside a progress wrapper
 * that follows the model's isLoading flow.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.ScreenScaffold
import common.ui.navigation.firstNonTabNavigator
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.enums.ChatType

class ChatGroupMessagesSearch(
    val groupId: String,
    val isSupportChatType: Boolean
): Screen {

    override val key: String
        get() {
            // The key joins the class name and the group id, so searches in different groups are
            // separate screens, while the same group id always gives the same key.
            return this::class.simpleName + "_" + groupId;
        }

    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.background,

            topBar = {
                ChatGroupMessagesSearchTopBar(groupId);
            },

            content = { padding ->
                val nav = LocalNavigator.currentOrThrow.firstNonTabNavigator;
                val type = if (isSupportChatType) ChatType.support else ChatType.simple;
                // The model is bound per profile, keyed by the current user's id.
                val messagesModel = di.direct
                    .on(AppSettings.getSessionOrThrow().me.id)
                    .instance<String, ChatGroupMessagesSearchModel>(arg = groupId);
                val messages = messagesModel.messages.collectItems();

                messagesModel.chatType = type;

                LaunchedEffect(Unit) {
                    // With the Unit key this runs only once, when the content first enters
                    // composition. chatType has already been assigned above by then, so the first
                    // load sends this screen's type.
                    messagesModel.messages.refresh();
                }

                CustomProgressWrapper(
                    loading = messagesModel.isLoading.collectAsState().value,

                    content = {
                        ChatGroupMessagesSearchPagingDataView(
                            model = messagesModel,
                            messages = messages
                        );
                    }
                );
            }
        );
    }
}
