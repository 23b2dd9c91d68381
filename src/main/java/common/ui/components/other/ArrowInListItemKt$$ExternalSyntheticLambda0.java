/*
 * Replays a call to ErrorTipKt.ArrowInListItem_iJQMabo with the captured modifier, the long color
 * value and the defaults mask, given a composer and a changed argument whose value is ignored.
 */
package common.ui.components.other;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowInListItemKt$$ExternalSyntheticLambda0 implements Function2 {
    public final Modifier f$0;
    public final long f$1;
    public final int f$2;
    public final int f$3;

    public ArrowInListItemKt$$ExternalSyntheticLambda0(Modifier modifier, long color, int changed, int defaults) {
        this.f$0 = modifier;
        this.f$1 = color;
        this.f$2 = changed;
        this.f$3 = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        GapComposer composer = (GapComposer) composerObj;
        ((Integer) changedObj).intValue();
        // Sets the lowest bit of the captured changed before calling Stack.updateChangedFlags, so
        // a captured 0 goes in as 1.
        int changed = Stack.updateChangedFlags(f$2 | 1);
        ErrorTipKt.ArrowInListItem_iJQMabo(f$0, f$1, composer, changed, f$3);
        return Unit.INSTANCE;
    }
}
