/*
 * A contract for something that reports whether a dialog is visible and can dismiss it.
 */
package common.ui.components.dialog

interface DialogController {
    val visible: Boolean

    fun dismiss()
}
