/*
 * Draws the captured ImageVector, with no content description, in a square of side f$0 clipped to
 * a circle, and does so the same way for either $r8$classId value. The body runs only when the
 * composer's shouldExecute check passes. Otherwise skipToGroupEnd skips the group and the earlier
 * output stays.
 */
package common.ui.components.other;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AsyncCircleImageKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int $r8$classId;
    public final float f$0;
    public final ImageVector f$1;

    public AsyncCircleImageKt$$ExternalSyntheticLambda0(float size, ImageVector image, int classId) {
        this.$r8$classId = classId;
        this.f$0 = size;
        this.f$1 = image;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        float size = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                // The first argument is true unless the low two bits of changed equal 2. So
                // changed 2 gives (false, 0) and changed 0 gives (true, 0).
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Size comes before clip, so the circle is cut from the f$0 by f$0 box and not
                    // from the image's own bounds.
                    Modifier modifier = ClipKt.clip(SizeKt.size_3ABfNKs(companion, size), RoundedCornerShapeKt.CircleShape);
                    ImageKt.Image(this.f$1, null, modifier, null, composer, 24624, 104);
                }
                return unit;
            }
            default: {
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifier = ClipKt.clip(SizeKt.size_3ABfNKs(companion, size), RoundedCornerShapeKt.CircleShape);
                    ImageKt.Image(this.f$1, null, modifier, null, composer, 24624, 104);
                }
                return unit;
            }
        }
    }
}
