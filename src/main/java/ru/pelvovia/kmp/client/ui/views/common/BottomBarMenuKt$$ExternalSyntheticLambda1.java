/*
 * Captures two callbacks and a composable content lambda. When invoked with a composer, it calls
 * TopAppBarKt.BottomBarMenu for $r8$classId 0 and TopAppBarKt.TopBarMenuWithoutIcons for any other
 * id.
 */
package ru.pelvovia.kmp.client.ui.views.common;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomBarMenuKt$$ExternalSyntheticLambda1 implements Function2 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final Function1 f$1;
    public final ComposableLambdaImpl f$2;

    public BottomBarMenuKt$$ExternalSyntheticLambda1(Function1 firstCallback, Function1 secondCallback, ComposableLambdaImpl content,
            int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = firstCallback;
        this.f$1 = secondCallback;
        this.f$2 = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // The composer is cast once, before the switch, because both branches need it.
        GapComposer composer = (GapComposer) composerArg;
        switch (this.$r8$classId) {
            case 0: {
                // The flags are fixed at 385 rather than taken from the caller, and they pass
                // through Stack.updateChangedFlags before reaching the menu.
                TopAppBarKt.BottomBarMenu(f$0, f$1, f$2, composer, Stack.updateChangedFlags(385));
                return unit;
            }
            default: {
                TopAppBarKt.TopBarMenuWithoutIcons(f$0, f$1, f$2, composer, Stack.updateChangedFlags(385));
                return unit;
            }
        }
    }
}
