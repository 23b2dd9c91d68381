/*
 * A contract for something that reports whether a dialog is visible and can dismiss it.
 */
package common.ui.components.dialog;

public interface DialogController
{
    boolean getVisible();

    void dismiss();
}
