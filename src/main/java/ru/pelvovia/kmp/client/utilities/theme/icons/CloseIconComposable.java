/*
 * Stores the arguments of one NoClass.CloseIcon_10LGxhE call so it can be run again as a function
 * of composer and change flags. invoke casts the composer, requires the second argument to be an
 * Integer but ignores its value, and forwards the stored fields with adjusted flags.
 */
package ru.pelvovia.kmp.client.utilities.theme.icons;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.koin.core.instance.NoClass;

public final class CloseIconComposable implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final float strokeWidth;
    public final long color;
    public final Function0 onClick;
    /**
     * Flags captured with the original call; invoke ORs in the lowest bit before adjusting them,
     * so for example changed 6 becomes 7 before Stack.updateChangedFlags.
     */
    public final int changed;

    public CloseIconComposable(Modifier modifier, float size, float strokeWidth, long color, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        ((Integer) changedArg).getClass();
        // Re-invokes the composable with the default-changed bit set
        int updateChangedFlags = Stack.updateChangedFlags(this.changed | 1);
        // Only the composer comes from this call; every other argument is forwarded exactly as
        // captured in the constructor, and the result is always Unit.
        NoClass.CloseIcon_10LGxhE(this.modifier, this.size, this.strokeWidth, this.color, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
