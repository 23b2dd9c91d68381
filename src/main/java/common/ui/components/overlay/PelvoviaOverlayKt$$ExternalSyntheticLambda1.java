/*
 * Function2 adapter that Compose calls with a composer and an Integer of changed flags, where
 * classId picks the target. Value 0 replays PelvoviaOverlay for a restart; any other value calls
 * FullscreenLayer directly with content as its body.
 */
package common.ui.components.overlay;

import androidx.arch.core.executor.TaskExecutor;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PelvoviaOverlayKt$$ExternalSyntheticLambda1 implements Function2 {
    public final int classId;
    public final Function0 onDismiss;
    public final ComposableLambdaImpl content;

    public PelvoviaOverlayKt$$ExternalSyntheticLambda1(Function0 onDismiss, ComposableLambdaImpl content, int changed,
            int classId) {
        this.classId = classId;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = classId;
        Unit unit = Unit.INSTANCE;
        ComposableLambdaImpl content = this.content;
        Function0 onDismiss = this.onDismiss;
        GapComposer composer = (GapComposer) composerArg;
        ((Integer) changedArg).getClass();
        switch (id) {
            case 0:
                PelvoviaOverlayKt.PelvoviaOverlay(onDismiss, content, composer, Stack.updateChangedFlags(49));
                return unit;
            default:
                TaskExecutor.FullscreenLayer(onDismiss, content, composer, Stack.updateChangedFlags(49));
                return unit;
        }
    }
}
