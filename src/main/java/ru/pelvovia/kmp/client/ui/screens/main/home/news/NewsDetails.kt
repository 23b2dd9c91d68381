/*
 * Defines a navigable screen for one news item, given by its id and its type (company by default).
 * It draws a scaffold with the theme background and the app's top bar, and the item the model
 * loads (through the news store) as NoticeDetails draws a notice: title, date and HTML text in one
 * scrolling card. (The compiled body, ComposableSingletons$NewsDetailsKt, names merged lambdas that
 * did not survive.)
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import common.support.extensions.ToDotDateTime
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h2
import common.ui.components.custom.subtitle2Muted
import common.ui.models.PelvoviaScreen
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.model.rememberScreenModel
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
        val model = rememberScreenModel { NewsDetailsModel(id) }
        LaunchedEffect(model) { model.load(false) }
        val news = model.news.collectAsState().value
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = { TopAppBar(title = "Новость") },
        ) { padding ->
            PelvoviaScreen(model) {
                if (news != null) {
                    Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
                        Column(modifier = Modifier.defaultCard()) {
                            Text(text = news.title.orEmpty(), style = pelvoviaTypography.h2)
                            news.createdAt?.let {
                                Text(
                                    text = it.date.ToDotDateTime,
                                    modifier = Modifier.smallTopPadding(),
                                    style = pelvoviaTypography.subtitle2Muted,
                                )
                            }
                            news.content?.let { HtmlContent(it) }
                        }
                    }
                }
            }
        }
    }
}
