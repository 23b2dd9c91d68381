/*
 * One notice row for a lazy list: it reads the navigator once and pushes the notice details screen
 * on tap.
 * (Moved out of com/mohamedrejeb/richeditor/parser/html/CssDecoder.kt, where R8 had merged it into
 * the rich-text library's CSS decoder; the decoder functions left there are the library's own.)
 */
package common.ui.components.items

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import common.support.extensions.ToDotDate
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.theme.icons.HomeTabNews
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumStartPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticeDetails
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.notices.CrmMomentNoticePayload
import services.crm.notices.CrmNoticePayload

@Composable
fun LazyItemScope.NoticeListItem(payload: CrmNoticePayload, momentPayload: CrmMomentNoticePayload?) {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    Column(
        modifier = Modifier
            .animateItem()
            .noRippleClickable { navigator.push(NoticeDetails(payload.id)) }
            // A notice with a moment payload gets a highlighted border
            .defaultCard(
                border = if (momentPayload != null) BorderStroke(2.dp, SolidColor(AppColors.scheme.brandText)) else null
            )
    ) {
        Row {
            Image(imageVector = HomeTabNews, contentDescription = null)
            Column(modifier = mediumStartPadding()) {
                Text(text = payload.title, style = pelvoviaTypography.h3)
                Text(
                    text = payload.createdAt.date.ToDotDate,
                    modifier = Modifier.smallTopPadding(),
                    style = pelvoviaTypography.subtitle2Muted,
                )
            }
        }
    }
}
