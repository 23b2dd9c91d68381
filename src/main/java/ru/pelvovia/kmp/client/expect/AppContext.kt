/*
 * Holds the application context and the activity window for code that has no Context of its own
 * (the vault, logout, system bars, file sharing). Both are weak, so a destroyed activity is not
 * kept alive; callers treat a missing value as "No AppContext Error".
 */
package ru.pelvovia.kmp.client.expect

import android.content.Context
import android.view.Window
import java.lang.ref.WeakReference

object AppContext {
    /** The application context; set once at start. */
    var value: WeakReference<Context>? = null

    /** The window of the running activity; AppActivity sets it in onCreate. */
    var window: WeakReference<Window>? = null
}
