/*
 * Wraps one of small actions as a no-argument function, chosen by classId and driven by target and
 * flag. Case 0 builds a label for the top screen of a Navigator, and case 2 requests focus. Every
 * case except the label returns Unit. (Case 1, Compose foundation's stylus handwriting trigger that
 * R8 merged in, and case 3, which sets a com.composables bottom sheet's enabled state, a library
 * that is not served, stand in AppLibraryBranches.kt, out of the build.)
 */
package ru.pelvovia.kmp.client

import androidx.compose.ui.focus.FocusRequester
import io.github.melmerex.vortex.navigator.Navigator
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.utilities.help.ITabInfo

class AppLambda5(
    private val target: Any?,
    private val flag: Boolean,
    private val classId: Int
) : () -> Any? {

    /**
     * Builds the same fields, but takes flag before target.
     */
    constructor(flag: Boolean, target: Any?, classId: Int) : this(target, flag, classId)

    override fun invoke(): Any? = when (classId) {
        0 -> {
            val navigator = target as Navigator
            // The result is null when the navigator has no items. Otherwise the root screen gets a
            // tab-aware label only when flag is set.
            val base = navigator.lastItemOrNull?.let { lastItem ->
                if (lastItem is AuthorizedRootScreen && flag) {
                    // Any failure here, such as a missing session, gives a null title, so the
                    // result reads "AuthorizedRootScreen: null" instead of an exception being
                    // thrown.
                    val title = runCatching {
                        // Current tab of the root screen model bound to the session's profile
                        val authorizedRootScreenModel =
                            di.direct.on(AppSettings.getSessionOrThrow().me.id)
                                .instance<AuthorizedRootScreenModel>()
                        (authorizedRootScreenModel.currentTab.value as ITabInfo).info().title
                    }.getOrNull()
                    "AuthorizedRootScreen: $title"
                } else {
                    lastItem::class.simpleName
                }
            }
            base
        }

        else -> {
            val focusRequester = target as FocusRequester
            if (flag) focusRequester.requestFocus()
            Unit
        }

    }
}
