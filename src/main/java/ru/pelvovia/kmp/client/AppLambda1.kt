/*
 * Renders the root app content for a given navigator. It first works out whether the navigator
 * argument changed, then either skips or composes the content. That content is the session state,
 * navigation and system-bar listeners, an error-report disposable effect, the root navigator
 * effect, the focus-clearing content box, an optional crash dialog and the toaster.
 * showCrashReport is fixed at construction and flows into the navigation listener, the remembered
 * effect and the content lambda. Remembered values and groups must be read in the same order on
 * every composition.
 */
@file:OptIn(InternalComposeApi::class)

package ru.pelvovia.kmp.client

import common.ui.utilities.composableOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import common.ui.components.custom.ClearFocusOnTapBox
import common.ui.components.toast.Toaster
import common.ui.components.toast.ToasterStyle
import common.ui.navigation.Overlays
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.ui.effects.HideSystemBarsListener

class AppLambda1(
    val showCrashReport: Boolean,
) : (Navigator, Composer, Int) -> Unit {
    override fun invoke(
        navigator: Navigator,
        `$composer`: Composer,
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
        if (`$composer`.shouldExecute(`$changed` and 0b10011 != 0b010010, `$changed` and 0b0001)) {
            val session = composable0<Session?>(collectSession).invoke(`$composer`, 0)

            val lifecycleOwner =
                `$composer`.consume(LocalLifecycleOwner) as LifecycleOwner

            // Shifts the navigator's bits up one parameter slot: $changed 0b0100 becomes
            // 0b00100000, which is then ORed with 0b01000000.
            composable2<Boolean, Navigator>(smartNavigationListener).invoke(
                showCrashReport,
                navigator,
                `$composer`,
                `$changed` shl 3 and 0b01110000 or 0b01000000,
            )

            composable0<Unit>(hideSystemBarsListener).invoke(`$composer`, 0)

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
            @Suppress("UNCHECKED_CAST")
            composable2<Any?, DisposableEffectScope.() -> DisposableEffectResult>(disposableEffect).invoke(
                navigator,
                effect as DisposableEffectScope.() -> DisposableEffectResult,
                `$composer`,
                0,
            )

            composable1<Navigator>(rootNavigatorEffect).invoke(navigator, `$composer`, navigatorBits)

            // The box's content is AppComposableLambda's branch 0: the current screen, the
            // consent dialog and the resume observer.
            composable1<Any>(clearFocusOnTapBox).invoke(
                composableLambda(
                    `$composer`,
                    2056167760,
                    true,
                    AppComposableLambda(0, session, lifecycleOwner, navigator, showCrashReport),
                ),
                `$composer`,
                6,
            )

            // Both branches open a group with a different key, so the single end call always
            // matches and flipping the flag replaces the group's contents.
            if (showCrashReport) {
                `$composer`.startReplaceGroup(-2118509052)
                composable0<Unit>(crashReportDialog).invoke(`$composer`, 0)
            } else {
                `$composer`.startReplaceGroup(-1249252911)
            }
            `$composer`.endReplaceGroup()

            composable0<Unit>(toaster).invoke(`$composer`, 0)
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: the body above calls the
 * composables it needs through these lambdas, cast to their compiled form (the arguments, then the
 * composer and its change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun <R> composable0(lambda: Any) = lambda as Function2<Composer, Int, R>

@Suppress("UNCHECKED_CAST")
private fun <A> composable1(lambda: Any) = composableOf<Function3<A, Composer, Int, Unit>>(lambda)

@Suppress("UNCHECKED_CAST")
private fun <A, B> composable2(lambda: Any) = composableOf<Function4<A, B, Composer, Int, Unit>>(lambda)

private val collectSession: @Composable () -> Session? = { AppSettings.session.collectAsState().value }

private val smartNavigationListener: @Composable (Boolean, Navigator) -> Unit =
    { isAuthenticated, navigator -> SmartNavigationListener(isAuthenticated, navigator) }

private val hideSystemBarsListener: @Composable () -> Unit = { HideSystemBarsListener() }

private val disposableEffect: @Composable (Any?, DisposableEffectScope.() -> DisposableEffectResult) -> Unit =
    { key, effect -> DisposableEffect(key, effect) }

private val rootNavigatorEffect: @Composable (Navigator) -> Unit = { Overlays.RootNavigatorEffect(it) }

@Suppress("UNCHECKED_CAST")
private val clearFocusOnTapBox: @Composable (Any) -> Unit =
    { content -> ClearFocusOnTapBox(content as @Composable () -> Unit) }

private val crashReportDialog: @Composable () -> Unit = { CrashReportDialog() }

// The toaster's style: ToasterStyle(14), the compiled form's default mask for all four values.
private val toaster: @Composable () -> Unit = { Toaster(AppSettings.toast, ToasterStyle()) }
