/*
 * One Function2 class serves many composable call sites and chooses its behaviour from $r8$classId
 * on every invoke. Most ids are restart blocks that call a composable again with the stored
 * content lambda and forced flags. Ids 6 and 9 run the content directly behind a skip check. Id 7
 * lays out a full-size Box holding the content followed by the toast host. The composer and flags
 * arrive as the two untyped Function2 arguments and are cast back on entry.
 */
package common.ui.theme;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;

import common.ui.UiSettings;
import common.ui.components.bars.BottomBarMenuKt;
import common.ui.components.custom.ClearFocusOnTapBoxKt;
import common.ui.components.form.FieldsKt;
import common.ui.components.toast.ToasterKt;

import io.github.melmerex.vortex.navigator.NavigatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.pelvovia.kmp.client.utilities.theme.ThemeKt;

public final class PelvoviaUIContextKt$$ExternalSyntheticLambda1 implements Function2 {
    // Selects which composable body this shared lambda class runs.
    public final int $r8$classId;
    public final ComposableLambdaImpl f$0;

    public PelvoviaUIContextKt$$ExternalSyntheticLambda1(ComposableLambdaImpl composableLambdaImpl, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = composableLambdaImpl;
    }

    public PelvoviaUIContextKt$$ExternalSyntheticLambda1(ComposableLambdaImpl composableLambdaImpl, int classId) {
        this.$r8$classId = classId;
        this.f$0 = composableLambdaImpl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        ComposableLambdaImpl composableLambdaImpl = this.f$0;
        // Ids 0 and 8 match the restart blocks registered by InCard and
        // WithoutShadowSingleFieldGradient; any id outside 0–10 falls through to AppTheme.
        switch (this.$r8$classId) {
            case 0:
                ((Integer) changedArg).getClass();
                // Restart cases build their flags from 7, which is the force bit 1 plus static 6
                // for the single content slot, so the low two bits read 3 instead of 2 and the
                // callee's skip check lets its body run.
                PelvoviaUIContextKt.InCard(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
            case 1:
                ((Integer) changedArg).getClass();
                LazyLayoutKt.LazySaveableStateHolderProvider(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
            case 2:
                ((Integer) changedArg).getClass();
                PrecisionPointer_androidKt.EnsurePrecisionPointerListenersRegistered(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
            case 3:
                ((Integer) changedArg).getClass();
                BottomBarMenuKt.BottomBarMenu(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
            case 4:
                ((Integer) changedArg).getClass();
                ClearFocusOnTapBoxKt.ClearFocusOnTapBox(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
            case 5:
                ((Integer) changedArg).getClass();
                FieldsKt.PickerWrapper(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
            case 6:
                // Runs content with flags 6 (static) unless the composer allows a skip, using the
                // same low-two-bits rule as InCard.
                int changedValue = ((Integer) changedArg).intValue();
                GapComposer composer = (GapComposer) composerArg;
                if (composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
                    composableLambdaImpl.invoke(composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 7:
                int changedValue2 = ((Integer) changedArg).intValue();
                GapComposer composer2 = (GapComposer) composerArg;
                if (composer2.shouldExecute((changedValue2 & 3) != 2, changedValue2 & 1)) {
                    // Full-size box hosting the content with the toaster on top.
                    FillElement fillElement = SizeKt.FillWholeMaxSize;
                    // Uses top-start alignment without propagating minimum constraints; the helper
                    // may hand back a cached policy for this combination.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
                    int compositeKeyHash = Long.hashCode(composer2.compositeKeyHashCode);
                    // The composition locals in scope are captured here and stored on the node
                    // below, so that its modifier chain can resolve them.
                    PersistentCompositionLocalHashMap compositionLocalScope = composer2.currentCompositionLocalScope();
                    Modifier modifier = AbsoluteAlignment.materializeModifier(composer2, fillElement);
                    ComposeUiNode.Companion_2.getClass();
                    // Opens a reusable node group, which the end(true) below closes after the
                    // children have been emitted.
                    composer2.startReusableNode();
                    // During insertion, which is the first composition at this spot, a new
                    // LayoutNode is created; otherwise the existing node is reused.
                    if (composer2.inserting) {
                        composer2.createNode(LayoutNode.Constructor);
                    } else {
                        composer2.useNode();
                    }
                    // Measure policy, locals and key hash are written first, then reconcile_impl
                    // runs, and only after that is the materialized modifier set.
                    Stack.set_impl(composer2, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Stack.set_impl(composer2, compositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Stack.set_impl(composer2, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Stack.reconcile_impl(composer2);
                    Stack.set_impl(composer2, modifier, ComposeUiNode$Companion.SetModifier);
                    // Content receives the Box scope, so its children can use the Box's scoped
                    // modifiers, and it gets flags 6.
                    composableLambdaImpl.invoke(BoxScopeInstance.INSTANCE, composer2, 6);
                    // The toast host is emitted after the content, so inside the Box it is placed
                    // above the content and draws over it.
                    ToasterKt.ToasterHost(UiSettings.toast, composer2, 6);
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 8:
                ((Integer) changedArg).getClass();
                PelvoviaUIContextKt.WithoutShadowSingleFieldGradient(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
            case 9:
                int changedValue3 = ((Integer) changedArg).intValue();
                GapComposer composer3 = (GapComposer) composerArg;
                if (composer3.shouldExecute((changedValue3 & 3) != 2, changedValue3 & 1)) {
                    // Behaves like id 6 but passes flags 0, which gives the content no same or
                    // static hints about its inputs.
                    composableLambdaImpl.invoke(composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 10:
                ((Integer) changedArg).getClass();
                NavigatorKt.LocalNavigatorStateHolderProvider(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
            default:
                ((Integer) changedArg).getClass();
                ThemeKt.AppTheme(composableLambdaImpl, (GapComposer) composerArg, Stack.updateChangedFlags(7));
                return unit;
        }
    }
}
