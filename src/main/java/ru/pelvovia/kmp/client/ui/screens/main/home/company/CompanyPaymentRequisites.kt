/*
 * A screen object for company payment details, with a helper that draws one labelled value.
 * Content fills a scaffold with the scheme's background color, with the app's top bar titled as
 * the company screen's link to it, and shows the requisites body (LogPrinterLambda id 27: the company's requisites in one card).
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.support.log.LogPrinterLambda
import androidx.compose.foundation.layout.PaddingValues
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleTopPadding
import io.github.melmerex.vortex.screen.Screen
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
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
                    style = pelvoviaTypography.subtitle2Muted,
                )

                Text(
                    text = item,
                    modifier = Modifier.littleTopPadding(),
                    style = pelvoviaTypography.h3,
                )
            }
        }
    }

    @Composable
    override fun Content() {
        // The background comes from AppColors.scheme, so it follows the active color scheme.
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = { TopAppBar(title = "Реквизиты для оплаты") },
            // The body is LogPrinterLambda's id 27, called in its compiled composable form.
            content = LogPrinterLambda(27) as @Composable (PaddingValues) -> Unit,
        )
    }

}
