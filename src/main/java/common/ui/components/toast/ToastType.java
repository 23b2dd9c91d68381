/*
 * Lists the five toast kinds: Normal, Success, Info, Warning and Error.
 */
package common.ui.components.toast;

public enum ToastType {
    Normal,
    Success,
    Info,
    Warning,
    Error;

    ToastType() {}
}
