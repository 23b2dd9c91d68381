/*
 * Immutable toaster configuration whose constructor takes only a defaults mask: shape and text
 * style always come from ToasterDefaults, and the mask picks the visible-toast limit. equals and
 * hashCode both use maxVisibleToasts, shape and textStyle, so equal styles hash alike.
 */
package common.ui.components.toast;

import androidx.camera.core.ImageCapture$$ExternalSyntheticOutline0;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

/**
 * The style for the toaster.
 * @property maxVisibleToasts The maximum number of toasts that can be visible at the same time.
 * @property shape The shape of the toast.
 * @property textStyle The text style of the toast.
 */
public final class ToasterStyle {
    public final int maxVisibleToasts;
    public final Shape shape;
    public final TextStyle textStyle;

    public ToasterStyle(int defaultsMask) {
        RoundedCornerShape shape = ToasterDefaults.shape;
        TextStyle textStyle = ToasterDefaults.textStyle;
        // Bit 0 of the mask selects 3 visible toasts, otherwise 5; mask 1 gives 3, and mask 0 or 2
        // gives 5.
        int visible = (defaultsMask & 1) != 0 ? 3 : 5;
        maxVisibleToasts = visible;
        this.shape = shape;
        this.textStyle = textStyle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ToasterStyle) {
                ToasterStyle style = (ToasterStyle) o;
                if (maxVisibleToasts == style.maxVisibleToasts && shape.equals(style.shape)
                        && textStyle.equals(style.textStyle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds with multiplier 31: the limit's hash times 31, plus the shape hash, times 31, and
        // then the helper receives that running value together with textStyle.
        int result = Integer.hashCode(maxVisibleToasts) * 31;
        result = (shape.hashCode() + result) * 31;
        return ImageCapture$$ExternalSyntheticOutline0.m(textStyle, result, 31);
    }

    @Override
    public final String toString() {
        return "ToasterStyle(maxVisibleToasts=" + maxVisibleToasts + ", shape=" + shape + ", textStyle=" + textStyle
                + ", colors=null)";
    }
}
