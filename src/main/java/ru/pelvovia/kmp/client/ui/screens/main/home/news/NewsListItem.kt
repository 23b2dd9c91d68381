/*
 * One news row for a lazy list, drawn like a notice row (NoticeListItem): the news icon, the title
 * and the creation date in a card; a tap pushes the news details screen on the first non-tab
 * navigator. (Its compiled body, OverlaysComposableBlock kind 24, calls a merged class whose code
 * did not survive.)
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.support.extensions.ToDotDate
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.icons.HomeTabNews
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumStartPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import services.crm.news.CrmNewsPayload

@Composable
fun LazyItemScope.NewsListItem(payload: CrmNewsPayload) {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    Column(
        modifier = Modifier
            .animateItem()
            .noRippleClickable { navigator.push(NewsDetails(payload.id)) }
            .defaultCard()
    ) {
        Row {
            Image(imageVector = HomeTabNews, contentDescription = null)
            Column(modifier = mediumStartPadding()) {
                Text(text = payload.title.orEmpty(), style = pelvoviaTypography.h3)
                // A news item without a creation date shows no date line.
                payload.createdAt?.let {
                    Text(
                        text = it.date.ToDotDate,
                        modifier = Modifier.smallTopPadding(),
                        style = pelvoviaTypography.subtitle2Muted,
                    )
                }
            }
        }
    }
}
