/*
 * Shows the signed-in profile's favorite chat messages in a pull-to-refresh grouped list, newest
 * update first. The model comes from Kodein in a context keyed by the profile id. Its favorites
 * ListState, scroll state and refresh state then drive PelvoviaLazyGroupedList.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.support

import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import org.kodein.di.DIContext
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.generic
import org.kodein.type.typeToken
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.getRootStore
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object ChatSupportFavoriteMessages : Screen {
    override val key: String
        get() = ChatSupportFavoriteMessages::class.simpleName.toString()

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content() {
        // This runs on every composition, before the model is resolved.
        getRootStore(di)

        // Throws when no navigator is present in the composition.
        LocalNavigator.currentOrThrow

        // The model is resolved in the DI context of the signed-in profile
        val model = di.direct
            .On(DIContext(generic<Long>(), AppSettings.sessionOrThrow.me.id))
            .Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ChatSupportFavoriteMessagesModelTypeReference().superType) as JVMTypeToken<ChatSupportFavoriteMessagesModel>,
                    ChatSupportFavoriteMessagesModel::class.java
                )
            )
        // The list is sorted again on each recomposition, by dateUpdated descending. For example,
        // items updated at 10 and 12 are shown as 12 first, then 10.
        val list = model.favorites.collectItems().value.sortedWith(compareByDescending { it.item.dateUpdated })

        ScreenScaffold(
            color = AppColors.scheme.background,
            title = { Text(text = LABELS.favoriteMessages) },
        ) {
            PelvoviaLazyGroupedList(
                modifier = Modifier
                    .pullRefresh(model.pullRefreshState),
                state = model.scrollState,
                extraPadding = 8.dp,
                list = list,
                isRefreshing = model.isRefreshing,
                pullRefreshState = model.pullRefreshState,
                languageTag = AppSettings.language
            ) { item ->
                MessageComponent(message = item.item)
            }
        }
    }
}
