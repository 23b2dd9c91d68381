/*
 * Marketplace tab for favorite products, at tab index 1 with the "Избранное" label. Content
 * renders nothing, so the host must call ContentWithModifierAndPaddings. That method draws the
 * shared order top bar and the favourite products (a stub when there are none) in a list that takes
 * the caller's paddings and the scroll state of the profile's FavoriteProductTabModel.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.runtime.Composable
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.ScreenScaffold
import common.ui.components.other.EmptyListStub
import common.ui.models.PelvoviaScreen
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.ChatListItems
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object FavoriteProductTab : ITabInfo {
    /**
     * The key is the object's simple class name, so it is the same on every call.
     */
    override val key: String
        get() = this::class.simpleName.toString()

    override fun info() = TabInfo(
        index = 1u,
        icon = Icons.Outlined.Favorite,
        title = "Избранное",
    )

    @Composable
    override fun Content() = Unit

    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        // The model is looked up from DI inside the content lambda on each composition, so an
        // active session is required whenever the tab draws.
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = {
                OrderTab.TopBar()
            },

            content = {
                val model = di.direct.on(AppSettings.getSessionOrThrow().me.id)
                    .instance<FavoriteProductTabModel>()
                val favorites = model.favorites.collectItems()
                // The source form of CameraViewLambda16 case 5 (invokeFavoriteTabLambda6): the
                // stub above the list when it is empty, and one product row per favourite.
                PelvoviaScreen(model) { isEmpty ->
                    if (isEmpty) {
                        EmptyListStub(message = "Здесь будут храниться избранные товары и услуги.")
                    }
                    CustomLazyColumn(
                        model.favorites,
                        onRefresh = { model.load(true).join() },
                        state = model.scrollState,
                        contentPadding = paddings,
                        content = ChatListItems(favorites.value),
                    )
                }
            }
        )
    }
}
