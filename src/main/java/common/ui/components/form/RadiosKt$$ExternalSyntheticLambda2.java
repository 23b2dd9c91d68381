package common.ui.components.form;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A restart callback for a custom radio button. It captures the selection, modifier, size and two
 * colors, and on invoke calls FieldsKt.CustomRadioButton_aWONUgI again with p0 as the composer.
 */
public final class RadiosKt$$ExternalSyntheticLambda2 implements Function2 {
    public final boolean selected;
    public final Modifier modifier;
    public final float size;
    /**
     * Colors are kept as raw long values and passed through without conversion.
     */
    public final long activeColor;
    public final long inactiveColor;

    public RadiosKt$$ExternalSyntheticLambda2(boolean z, Modifier modifier, float f, long f2, long f3, int arg5) {
        this.selected = z;
        this.modifier = modifier;
        this.size = f;
        this.activeColor = f2;
        this.inactiveColor = f3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Changed flags are always rebuilt from updateChangedFlags(1), no matter what was passed
        // on the first call; p1 is not used.
        FieldsKt.CustomRadioButton_aWONUgI(this.selected, this.modifier, this.size, this.activeColor, this.inactiveColor, (GapComposer) p0, Stack.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
