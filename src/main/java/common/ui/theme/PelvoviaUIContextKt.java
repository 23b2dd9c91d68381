/*
 * Keeps a UI context in a static composition local and lets composables run content under a
 * modified copy of it. WithUIContext reads the current value, passes it through a caller-supplied
 * Function1 and provides the result to the content. InCard, NotInCard and
 * WithoutShadowSingleFieldGradient each remember their own fixed transform and delegate to
 * WithUIContext. Every function registers a restart block so Compose can call it again with the
 * same arguments when it recomposes.
 */
package common.ui.theme;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import common.ui.UiSettings$$ExternalSyntheticLambda0;
import common.ui.navigation.Overlays$$ExternalSyntheticLambda0;

import io.ktor.util.NonceKt$$ExternalSyntheticLambda1;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PelvoviaUIContextKt {
    public static final StaticProvidableCompositionLocal LocalPelvoviaUIContext;

    static {
        // This factory supplies the value that consumers of LocalPelvoviaUIContext see when no
        // provider sits above them.
        NonceKt$$ExternalSyntheticLambda1 defaultFactory = new NonceKt$$ExternalSyntheticLambda1(1);
        LocalPelvoviaUIContext = new StaticProvidableCompositionLocal(1, defaultFactory);
    }

    public static final void InCard(ComposableLambdaImpl composableLambdaImpl, GapComposer gapComposer, int changed) {
        gapComposer.startRestartGroup(-550663811);
        // Skipping is allowed only when the low two flag bits read exactly 2; restarts pass flags
        // built from 7, whose force bit makes the body run.
        if (gapComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Object rememberedValue = gapComposer.rememberedValue();
            // The transform is created once and kept in the slot table, so every recomposition
            // hands WithUIContext the same instance.
            if (rememberedValue == Composer$Companion.Empty) {
                rememberedValue = new UiSettings$$ExternalSyntheticLambda0(19);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            // 54 is 48 | 6, which marks both parameter slots static, so WithUIContext's (changed &
            // 6) and (changed & 48) tests are non-zero and it skips both changedInstance checks.
            WithUIContext((Function1)rememberedValue, composableLambdaImpl, gapComposer, 54);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // This restart block uses class id 0, which calls InCard again with the same content.
            endRestartGroup.block = new PelvoviaUIContextKt$$ExternalSyntheticLambda1(composableLambdaImpl, changed, 0);
        }
    }

    public static final void NotInCard(Function2 content, GapComposer gapComposer, int changed) {
        int dirty;
        gapComposer.startRestartGroup(1446059014);
        // When the caller gave no verdict on content (slot bits zero), its instance is compared
        // instead: 4 marks it different and 2 marks it the same.
        if ((changed & 6) == 0) {
            dirty = (gapComposer.changedInstance(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (gapComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Object rememberedValue = gapComposer.rememberedValue();
            if (rememberedValue == Composer$Companion.Empty) {
                rememberedValue = new UiSettings$$ExternalSyntheticLambda0(21);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            // Moves content's flags from the first slot (bits 1–3) into WithUIContext's second
            // slot (bits 4–6) and marks the transform static with 6; for dirty = 4 this gives 32 |
            // 6 = 38.
            WithUIContext((Function1)rememberedValue, content, gapComposer, (dirty << 3) & 112 | 6);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The caller's original changed value is stored rather than dirty, so a restart
            // derives the content flags again.
            endRestartGroup.block = new PelvoviaUIContextKt$$ExternalSyntheticLambda6(changed, 0, content);
        }
    }

    public static final void WithUIContext(Function1 provideUIContext, Function2 content, GapComposer gapComposer, int changed) {
        int dirty;
        gapComposer.startRestartGroup(838419724);
        if ((changed & 6) == 0) {
            dirty = (gapComposer.changedInstance(provideUIContext) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Content occupies the second three-bit slot, where 32 means different and 16 means the
        // same.
        if ((changed & 48) == 0) {
            dirty |= gapComposer.changedInstance(content) ? 32 : 16;
        }
        // 19 is the force bit plus the "same" bit of each slot (static values carry it too); the
        // result equals 18, the only case that permits skipping, when both arguments are unchanged
        // and nothing forces a run.
        if (gapComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            StaticProvidableCompositionLocal staticProvidableCompositionLocal = LocalPelvoviaUIContext;
            // Provide the context derived from the current one to the content.
            Stack.CompositionLocalProvider(staticProvidableCompositionLocal.defaultProvidedValue$androidx_compose_runtime_runtime(provideUIContext.invoke(gapComposer.consume(staticProvidableCompositionLocal))),
                    content, gapComposer, dirty & 112 | 8);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the original changed value together with both arguments.
            endRestartGroup.block = new Overlays$$ExternalSyntheticLambda0(changed, 14, provideUIContext, content);
        }
    }

    /**
     * Follows the same pattern as InCard, but with its own remembered transform (id 20) and
     * restart class id 8.
     */
    public static final void WithoutShadowSingleFieldGradient(ComposableLambdaImpl composableLambdaImpl, GapComposer gapComposer, int changed) {
        gapComposer.startRestartGroup(-277481608);
        if (gapComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Object rememberedValue = gapComposer.rememberedValue();
            if (rememberedValue == Composer$Companion.Empty) {
                rememberedValue = new UiSettings$$ExternalSyntheticLambda0(20);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            WithUIContext((Function1)rememberedValue, composableLambdaImpl, gapComposer, 54);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PelvoviaUIContextKt$$ExternalSyntheticLambda1(composableLambdaImpl, changed, 8);
        }
    }
}
