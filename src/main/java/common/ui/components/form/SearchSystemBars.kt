/*
 * Hides or shows the window's status and navigation bars as a suspend block, depending on a shared
 * expanded flag. Each run looks up the window through AppContext and picks a controller class by
 * SDK level. It then either hides both bar types and sets bar behavior, or shows both.
 */
package common.ui.components.form

import android.os.Build
import android.view.Window
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsControllerCompat.Impl26
import androidx.core.view.WindowInsetsControllerCompat.Impl35
import androidx.datastore.core.AtomicInt
import kotlinx.coroutines.CoroutineScope
import ru.pelvovia.kmp.client.expect.AppContext

/**
 * classId selects the variant, and any value other than 0 takes the window path.
 */
internal class SearchSystemBars(
    private val expanded: MutableState<Boolean>,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 only reads the state and changes nothing.
        if (classId == 0) {
            expanded.value
            return
        }
        if (expanded.value) {
            // Both branches throw RuntimeException when AppContext has no window, so running this
            // before a window exists fails.
            val window: Window = AppContext.window?.get() ?: throw RuntimeException("No Window Error")
            val decorView = (AppContext.window?.get() ?: throw RuntimeException("No Window Error")).decorView
            val decorViewHolder = AtomicInt(decorView)
            val sdk = Build.VERSION.SDK_INT
            // SDK 35 and up gets Impl35 with 1, SDK 30 to 34 gets Impl26 with 1, and older levels
            // get Impl26 with 0. For SDK 33 that is Impl26(window, holder, 1).
            val controller: Impl26 = if (sdk >= 35) {
                Impl35(window, decorViewHolder, 1)
            } else if (sdk >= 30) {
                Impl26(window, decorViewHolder, 1)
            } else {
                Impl26(window, decorViewHolder, 0)
            }
            // 1 = status bars, 2 = navigation bars
            controller.hide(1)
            controller.hide(2)
            controller.setSystemBarsBehavior()
        } else {
            val window: Window = AppContext.window?.get() ?: throw RuntimeException("No Window Error")
            val decorView = (AppContext.window?.get() ?: throw RuntimeException("No Window Error")).decorView
            val decorViewHolder = AtomicInt(decorView)
            val sdk = Build.VERSION.SDK_INT
            val controller: Impl26 = if (sdk >= 35) {
                Impl35(window, decorViewHolder, 1)
            } else if (sdk >= 30) {
                Impl26(window, decorViewHolder, 1)
            } else {
                Impl26(window, decorViewHolder, 0)
            }
            controller.show(1)
            controller.show(2)
        }
    }
}
