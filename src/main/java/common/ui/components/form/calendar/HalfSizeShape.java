/*
 * Builds a rectangular outline that covers half of the given size: it keeps the full height and
 * half the width, and places it on the left or the right according to the layout direction and
 * clipStart. The size arrives as a long with the width's float bits in the high 32 bits and the
 * height's in the low 32. The offset and the size handed to Rect are packed the same way.
 */
package common.ui.components.form.calendar;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Outline$Rectangle;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class HalfSizeShape implements Shape {
    public final boolean clipStart;

    public HalfSizeShape(boolean clipStart) {
        this.clipStart = clipStart;
    }

    @Override
    public final ColorKt createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
        // Dereferencing density makes a null density fail here; its value is not otherwise used.
        density.getClass();
        float halfWidth = Float.intBitsToFloat((int) (size >> 32)) / 2.0f;
        LayoutDirection ltr = LayoutDirection.Ltr;
        // Packed (x, y) offset of the kept half: the right half when the clipped side lies on the left
        long topLeft = 0;
        // In LTR, clipStart drops the left half, so the rectangle starts at halfWidth. In RTL the
        // start is on the right, so only clipStart false shifts it. Example: a 200 by 40 size in
        // LTR with clipStart gives a 100 by 40 rectangle at (100, 0).
        if (layoutDirection == ltr) {
            if (clipStart) {
                long xBits = Float.floatToRawIntBits(halfWidth);
                long yBits = Float.floatToRawIntBits(0.0f);
                topLeft = (xBits << 32) | (yBits & 0xFFFFFFFFL);
            }
        } else if (!clipStart) {
            long xBits = Float.floatToRawIntBits(halfWidth);
            long yBits = Float.floatToRawIntBits(0.0f);
            topLeft = (xBits << 32) | (yBits & 0xFFFFFFFFL);
        }
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFF));
        long widthBits = Float.floatToRawIntBits(halfWidth);
        long heightBits = Float.floatToRawIntBits(height);

        Rect rect = RectKt.Rect_tz77jQw(topLeft, (widthBits << 32) | (heightBits & 0xFFFFFFFFL));
        return new Outline$Rectangle(rect);
    }
}
