/*
 * Supplies the content of a Sketch subcompose async image. Once the scope's painter state is
 * PainterState$Success, it draws scope.painter with Crop scaling into a circle of side f$0; until
 * then it shows the captured placeholder composable. It folds whether the scope changed into the
 * changed flags and skips the body when nothing relevant changed. Both $r8$classId values behave
 * alike and differ only in their group keys.
 */
package common.ui.components.other;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale$Companion;
import androidx.compose.ui.layout.ContentScale$Companion$Fit$1;

import com.github.panpf.sketch.AsyncImagePainter;
import com.github.panpf.sketch.PainterState;
import com.github.panpf.sketch.PainterState$Success;
import com.github.panpf.sketch.RealSubcomposeAsyncImageScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AsyncCircleImageKt$$ExternalSyntheticLambda1 implements Function3 {
    public final int $r8$classId;
    public final float f$0;
    public final ComposableLambdaImpl f$1;

    public AsyncCircleImageKt$$ExternalSyntheticLambda1(float size, ComposableLambdaImpl placeholder, int classId) {
        this.$r8$classId = classId;
        this.f$0 = size;
        this.f$1 = placeholder;
    }

    // Shows the loaded image clipped to a circle, otherwise the placeholder content
    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        ComposableLambdaImpl placeholder = this.f$1;
        float size = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                RealSubcomposeAsyncImageScope scope = (RealSubcomposeAsyncImageScope) scopeObj;
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                scope.getClass();
                // When the bits masked by 6 are clear, the caller gave no verdict on scope. The
                // composer is then asked directly, and 4 is recorded for changed or 2 for
                // unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                // Masking with 19 keeps the lowest bit, the scope bits and the 16 bit, and only
                // the exact result 18 allows a skip. Example: an incoming 16 with an unchanged
                // scope becomes 18, so the composer may skip. With a changed scope it becomes 20,
                // and 20 & 19 is 16, so the body must run.
                if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
                    // The painter state is read on every run, so after a switch to success the
                    // next run takes the image branch.
                    if ((PainterState) scope.state.painterState$delegate.getValue() instanceof PainterState$Success) {
                        // Each branch opens a replace group with its own key, so the composer
                        // treats the image and the placeholder as distinct content and swaps one
                        // for the other instead of reusing slots across them. Each group is closed
                        // with end(false).
                        composer.startReplaceGroup(-634639071);
                        AsyncImagePainter painter = scope.painter;
                        ContentScale$Companion$Fit$1 crop = ContentScale$Companion.Crop;
                        ImageKt.Image(painter, null,
                                ClipKt.clip(SizeKt.size_3ABfNKs(companion, size), RoundedCornerShapeKt.CircleShape),
                                null, crop, 0.0F, null, composer, 24624, 104);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1226465947);
                        placeholder.invoke(composer, Integer.valueOf(6));
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                RealSubcomposeAsyncImageScope scope = (RealSubcomposeAsyncImageScope) scopeObj;
                GapComposer composer = (GapComposer) composerObj;
                int changed = (Integer) changedObj;
                scope.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
                    if ((PainterState) scope.state.painterState$delegate.getValue() instanceof PainterState$Success) {
                        composer.startReplaceGroup(-130682604);
                        AsyncImagePainter painter = scope.painter;
                        ContentScale$Companion$Fit$1 crop = ContentScale$Companion.Crop;
                        ImageKt.Image(painter, null,
                                ClipKt.clip(SizeKt.size_3ABfNKs(companion, size), RoundedCornerShapeKt.CircleShape),
                                null, crop, 0.0F, null, composer, 24624, 104);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(2074006600);
                        placeholder.invoke(composer, Integer.valueOf(6));
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
