/*
 * A restart block shared by NotInCard (id 0) and ToasterPopup (any other id); it stores the
 * content lambda and the caller's original changed flags.
 */
package common.ui.theme;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;

import common.ui.components.toast.ToasterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PelvoviaUIContextKt$$ExternalSyntheticLambda6 implements Function2 {
    // Selects which composable this shared restart lambda re-invokes.
    public final int $r8$classId;
    public final Function2 f$0;
    public final int f$1;

    /**
     * Parameters arrive in the order changed, id, content, while the fields keep content in f$0
     * and changed in f$1.
     */
    public PelvoviaUIContextKt$$ExternalSyntheticLambda6(int changed, int classId, Function2 content) {
        this.$r8$classId = classId;
        this.f$0 = content;
        this.f$1 = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int changed = this.f$1;
        Function2 content = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                ((Integer) changedArg).getClass();
                // changed | 1 sets the force bit so that the called function runs its body even
                // when its arguments read as unchanged; the value then passes through
                // updateChangedFlags.
                PelvoviaUIContextKt.NotInCard(content, (GapComposer) composerArg, Stack.updateChangedFlags(changed | 1));
                return unit;
            default:
                ((Integer) changedArg).getClass();
                ToasterKt.ToasterPopup(content, (GapComposer) composerArg, Stack.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
