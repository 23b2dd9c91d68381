/*
 * A screen object for company payment details, with a helper that draws one labelled value.
 * Content fills a scaffold with the scheme's background color and leaves its topBar and content
 * slots empty.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.getH3
import common.ui.components.custom.getSubtitle2Muted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleTopPadding
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.utilities.theme.AppColors

object CompanyPaymentRequisites : Screen {

    /**
     * When item is null nothing is drawn at all, so a missing detail takes no space.
     */
    @Composable
    fun CompanyPaymentRequisitesItem(label: String, item: String?) {
        item?.let {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = label,
                    style = pelvoviaTypography.getSubtitle2Muted(),
                )

                Text(
                    text = item,
                    modifier = Modifier.littleTopPadding(),
                    style = pelvoviaTypography.getH3(),
                )
            }
        }
    }

    @Composable
    override fun Content() {
        // The background comes from AppColors.scheme, so it follows the active color scheme.
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = {

            },
            content = {

            },
        )
    }

}
