/*
 * Packs three composable bodies into one Function2, and a constructor per use sets lambdaKind and
 * fills the captured values. Each constructor records its own arguments in value0, value1, value2
 * and longValue. invoke reads lambdaKind and casts those values back to the types that constructor
 * stored. Kind 0 renders splash content after mapping its texts through a function. Kind 1
 * forwards to a simple splash. Any other kind draws a meter row. The casts only hold if
 * value0–value2 keep the layout set by the matching constructor.
 */
package ru.pelvovia.kmp.client.utilities.theme;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import common.ui.components.custom.CustomProgressKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.pelvovia.kmp.client.ui.views.core.meters.MeterRowKt;

// One composable lambda class shared by three call sites; lambdaKind selects which body runs.
public final class SplashScreenKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int lambdaKind;
    public final Object value0;
    public final Object value1;
    public final Object value2;
    public final long longValue;

    /**
     * Kind 1 keeps the function unapplied, and invoke hands it on to SimpleSplash. The flags
     * argument is not stored.
     */
    public SplashScreenKt$$ExternalSyntheticLambda0(String text, String secondText, long value, Function1 function1, int flags) {
        this.lambdaKind = 1;
        this.value1 = text;
        this.value2 = secondText;
        this.longValue = value;
        this.value0 = function1;
    }

    /**
     * Kind 0 stores the same four values in a different argument order than kind 1. invoke applies
     * function1 to the texts itself.
     */
    public SplashScreenKt$$ExternalSyntheticLambda0(Function1 function1, String text, String secondText, long value) {
        this.lambdaKind = 0;
        this.value0 = function1;
        this.value1 = text;
        this.value2 = secondText;
        this.longValue = value;
    }

    /**
     * Kind 2 puts the modifier in value1 and the content lambda in value2. invoke casts them in
     * that order when calling MeterRow.
     */
    public SplashScreenKt$$ExternalSyntheticLambda0(List list, long value, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int flags) {
        this.lambdaKind = 2;
        this.value0 = list;
        this.value1 = modifier;
        this.value2 = composableLambdaImpl;
        this.longValue = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.lambdaKind;
        Unit unit = Unit.INSTANCE;
        Object captured2 = this.value2;
        Object captured1 = this.value1;
        Object captured0 = this.value0;
        switch (kind) {
            case 0:
                Function1 function1 = (Function1) captured0;
                String text = (String) captured1;
                String secondText = (String) captured2;
                GapComposer gapComposer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                // The second argument is false only when the low two bits of changed equal 2, for
                // example changed = 2 or 6. Only then may the composer skip the body and jump to
                // the group end. With changed = 3, the check gives 3 != 2, so the body runs.
                if (gapComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Both texts pass through function1 before display. A null secondText stays
                    // null and never reaches function1.
                    CustomProgressKt.SplashScreenContent_XO_JAsU((String) function1.invoke(text), secondText != null ? (String) function1.invoke(secondText) : null, this.longValue, gapComposer, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            case 1:
                String splashText = (String) captured1;
                String splashSecondText = (String) captured2;
                // The incoming changed argument is ignored. A fixed flag value of 1 goes through
                // updateChangedFlags instead.
                CustomProgressKt.SimpleSplash_FNF3uiM(splashText, splashSecondText, this.longValue, (Function1) captured0, (GapComposer) composerArg, Stack.updateChangedFlags(1));
                return unit;
            default:
                // The default branch serves kind 2 and also any other lambdaKind value. It uses
                // the fixed flags 3073 in place of the caller's changed argument.
                MeterRowKt.MeterRow((List) captured0, this.longValue, (Modifier) captured1, (ComposableLambdaImpl) captured2, (GapComposer) composerArg, Stack.updateChangedFlags(3073));
                return unit;
        }
    }
}
