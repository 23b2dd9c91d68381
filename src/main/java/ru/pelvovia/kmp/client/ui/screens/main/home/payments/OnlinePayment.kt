/*
 * Defines the online payment screen, which creates its model once per screen and draws it inside
 * the shared scaffold using the surface colour.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda

import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.model.rememberScreenModel
import io.github.melmerex.vortex.screen.Screen

import kotlinx.coroutines.channels.BufferedChannelLambda0

import ru.pelvovia.kmp.client.utilities.theme.AppColors

data class OnlinePayment(val initialTerminalId: String?) : Screen {
    @Composable
    override fun Content() {
        // rememberScreenModel keeps the model across recompositions, so initialTerminalId takes
        // effect when the model is first created.
        val model = rememberScreenModel { OnlinePaymentModel(initialTerminalId) }
        ScreenScaffold(
            title = ComposableSingletonsOnlinePaymentKt.`lambda-1716482936`,
            scaffoldContainerColor = AppColors.scheme.surface,
            content = rememberComposableLambda(-1157116845, true, BufferedChannelLambda0(18, model))
        )
    }
}
