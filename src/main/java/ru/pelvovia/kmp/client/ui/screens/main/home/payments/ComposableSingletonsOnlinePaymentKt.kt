/*
 * Holds four composable lambdas that are created once when the object loads. Each lambda is keyed
 * by a fixed integer and wraps a lambda object chosen by its constructor index. OnlinePayment
 * passes the first one to its scaffold as the title.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.payments

import androidx.compose.runtime.internal.composableLambdaInstance

import common.support.log.LogPrinterLambda

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsLambda11
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfileKtLambda0

internal object ComposableSingletonsOnlinePaymentKt {
    /**
     * Used as the title slot of the OnlinePayment scaffold.
     */
    @JvmField
    val `lambda-1716482936` = composableLambdaInstance(
        1716482936, false,
        ChatGroupDetailsLambda11(28)
    )

    @JvmField
    val `lambda--392315800` = composableLambdaInstance(
        -392315800, false,
        ChatGroupDetailsLambda11(29)
    )

    @JvmField
    val `lambda-2091323798` = composableLambdaInstance(
        2091323798, false,
        ProfileKtLambda0(1)
    )

    @JvmField
    val `lambda--2069061711` = composableLambdaInstance(
        -2069061711, false,
        LogPrinterLambda(28)
    )
}
