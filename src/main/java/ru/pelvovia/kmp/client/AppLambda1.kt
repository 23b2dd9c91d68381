/*
 * Renders the root app content for a given navigator. It first works out whether the navigator
 * argument changed, then either skips or composes the content. That content is the session state,
 * navigation and system-bar listeners, an error-report disposable effect, the root navigator
 * effect, the focus-clearing content box, an optional crash dialog and the toaster.
 * showCrashReport is fixed at construction and flows into the navigation listener, the remembered
 * effect and the content lambda. Remembered values and groups must be read in the same order on
 * every composition.
 */
package ru.pelvovia.kmp.client

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import common.ui.components.custom.ClearFocusOnTapBoxKt
import common.ui.components.toast.ToasterKt
import common.ui.components.toast.ToasterStyle
import common.ui.navigation.Overlays
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.ui.effects.HideSystemBarsKt

class AppLambda1(
    val showCrashReport: Boolean,
) : (Navigator, androidx.compose.runtime.GapComposer, Int) -> Unit {
    override fun invoke(
        navigator: Navigator,
        `$composer`: androidx.compose.runtime.GapComposer,
        `$changed`: Int,
    ) {
        var `$changed` = `$changed`
        // When bits 1–2 are clear, the argument's state is unknown, so the navigator is compared.
        // Bit 3 selects instance comparison, and the result stores 0b0100 for changed or 0b0010
        // for unchanged.
        if (`$changed` and 0b0110 == 0) {
            `$changed` =
                `$changed` or
                if (
                    if (`$changed` and 0b1000 == 0) {
                        `$composer`.changed(navigator)
                    } else {
                        `$composer`.changedInstance(navigator)
                    }
                ) {
                    0b0100
                } else {
                    0b0010
                }
        }
        if (`$composer`.shouldExecute(`$changed` and 0b0001, `$changed` and 0b10011 != 0b010010)) {
            val session = Stack.collectAsState(AppSettings.session, `$composer`).value as Session

            val lifecycleOwner =
                `$composer`.consume(LocalLifecycleOwnerKt.LocalLifecycleOwner) as LifecycleOwner

            // Shifts the navigator's bits up one parameter slot: $changed 0b0100 becomes
            // 0b00100000, which is then ORed with 0b01000000.
            SmartNavigationListener(
                showCrashReport,
                navigator,
                `$composer`,
                `$changed` shl 3 and 0b01110000 or 0b01000000,
            )

            HideSystemBarsKt.HideSystemBarsListener(0, `$composer`)

            // changed-bits of the navigator argument
            val navigatorBits = `$changed` and 0b1110
            val navigatorChanged =
                navigatorBits == 0b0100 ||
                    (`$changed` and 0b1000 != 0 && `$composer`.changedInstance(navigator))
            val invalid = `$composer`.changed(showCrashReport) or navigatorChanged
            var effect = `$composer`.rememberedValue()
            // Composer.Empty marks the first composition. A changed flag or navigator also
            // rebuilds the effect lambda.
            if (invalid || effect === Composer.Empty) {
                effect = AppLambda3(navigator, showCrashReport, 0)
                `$composer`.updateRememberedValue(effect)
            }
            // Keyed on navigator, so the effect is disposed and run again whenever the navigator
            // differs.
            Stack.DisposableEffect(navigator, effect as Function1<*, *>, `$composer`)

            Overlays.RootNavigatorEffect(navigator, `$composer`, navigatorBits or 0x38)

            ClearFocusOnTapBoxKt.ClearFocusOnTapBox(
                Expect_jvmKt.rememberComposableLambda(
                    2056167760,
                    AppLambda4(0, session, lifecycleOwner, navigator, showCrashReport),
                    `$composer`,
                ),
                `$composer`,
                6,
            )

            // Both branches open a group with a different key, so the single end call always
            // matches and flipping the flag replaces the group's contents.
            if (showCrashReport) {
                `$composer`.startReplaceGroup(-2118509052)
                CrashReportDialog(0, `$composer`)
            } else {
                `$composer`.startReplaceGroup(-1249252911)
            }
            `$composer`.end(false)

            ToasterKt.Toaster(AppSettings.toast, ToasterStyle(14), `$composer`, 48)
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
