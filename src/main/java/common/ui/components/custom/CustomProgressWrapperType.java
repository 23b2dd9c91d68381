/*
 * Two constants naming when wrapped content appears: either immediately, or only after loading.
 */
package common.ui.components.custom;

public enum CustomProgressWrapperType
{
    showContentImmediately,
    showContentAfterLoad;

    CustomProgressWrapperType() {
    }
}
