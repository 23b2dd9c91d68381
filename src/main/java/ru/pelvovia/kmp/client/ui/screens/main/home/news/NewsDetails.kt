/*
 * Defines a navigable screen for one news item, given by its id and its type (company by default).
 * It draws a scaffold with the theme background and the app's top bar.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.runtime.Composable
import common.ui.components.custom.ScreenScaffold
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.news.NewsType

/**
 * As a data class, two instances with the same id and type are equal.
 */
data class NewsDetails(
    val id: Long,
    val newsType: NewsType = NewsType.company
) : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = { TopAppBar(title = "Новость") },
            content = {}
        )
    }
}
