/*
 * Replays ErrorTipKt.ExpandableContent with nine captured arguments: modifier, enabled flag, icon
 * modifier, color filter, expanded state, two flags, header and content. The same MutableState
 * object is passed back on every run, so the expanded flag stored in it carries over.
 */
package common.ui.components.other;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.BlendModeColorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpandableContentKt$$ExternalSyntheticLambda0 implements Function2 {
    public final Modifier f$0;
    public final boolean f$1;
    public final Modifier f$2;
    public final BlendModeColorFilter f$3;
    public final MutableState f$4;
    public final boolean f$5;
    public final boolean f$6;
    public final ComposableLambdaImpl f$10;
    public final ComposableLambdaImpl f$11;

    public ExpandableContentKt$$ExternalSyntheticLambda0(Modifier modifier, boolean enabled, Modifier iconModifier,
            BlendModeColorFilter colorFilter, MutableState expandedState, boolean showIcon, boolean canExpand,
            ComposableLambdaImpl header, ComposableLambdaImpl content, int changed) {
        this.f$0 = modifier;
        this.f$1 = enabled;
        this.f$2 = iconModifier;
        this.f$3 = colorFilter;
        this.f$4 = expandedState;
        this.f$5 = showIcon;
        this.f$6 = canExpand;
        this.f$10 = header;
        this.f$11 = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        GapComposer composer = (GapComposer) composerObj;
        ((Integer) changedObj).intValue();
        // Passes the constant 24577 through Stack.updateChangedFlags as the flags. The value is
        // odd, so its lowest bit is set, as the | 1 in the other lambdas here does.
        int updateChangedFlags = Stack.updateChangedFlags(24577);
        ErrorTipKt.ExpandableContent(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$10, this.f$11, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
