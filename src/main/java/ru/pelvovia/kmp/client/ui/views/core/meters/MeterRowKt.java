/*
 * Draws a full-width horizontal row of labelled meter cells, and registers a lifecycle observer
 * that is tied to a permission state. MeterRow emits three nested layout nodes for each (label,
 * value) pair: a row, then a weighted box, then a column. It then hands the label and value to a
 * caller-supplied composable. PermissionLifecycleCheckerEffect keeps an observer and a disposal
 * function in remembered slots. It passes them to DisposableEffect, keyed on the current
 * lifecycle.
 */
package ru.pelvovia.kmp.client.ui.views.core.meters;

import androidx.activity.ComponentActivity$$ExternalSyntheticLambda13;
import androidx.camera.core.ImageCapture$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MenuKt$$ExternalSyntheticLambda5;
import androidx.compose.material3.TextKt$$ExternalSyntheticLambda3;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import com.mohamedrejeb.calf.permissions.MutablePermissionStateImpl;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.kodein.di.internal.DITreeImpl$$ExternalSyntheticLambda2;

import ru.pelvovia.kmp.client.utilities.theme.SplashScreenKt$$ExternalSyntheticLambda0;

public abstract class MeterRowKt {
    public static final void MeterRow(List items, long itemCount, Modifier modifier, ComposableLambdaImpl composableLambdaImpl,
            GapComposer composer, int i) {
        composer.startRestartGroup(1461471925);
        // Each argument takes a few bits of the flags: 4, 32 and 256 mean items, itemCount or
        // modifier changed, and 2, 16 and 128 mean they are unchanged. Bits passed in through i
        // are kept as well.
        int changedFlags = i | (composer.changed(items) ? 4 : 2) | (composer.changed(itemCount) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128);
        // The body is skipped only when every masked "unchanged" bit is set and bit 0 is clear.
        // For example, if items changed, bit 2 is absent, the masked value is not 1170, and the
        // body runs.
        if (composer.shouldExecute((changedFlags & 0x493) != 1170, changedFlags & 1)) {
            // The caller's modifier is extended to the full width. Each cell below has weight 1,
            // so the cells share that width equally.
            Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment$Companion.Top, composer, 0);
            int compoundKeyHash = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalMap = composer.currentCompositionLocalScope();
            Modifier materializedRowModifier = AbsoluteAlignment.materializeModifier(composer, rowModifier);
            // The node must be created during the first composition and reused on later ones. The
            // setters that follow then update its measure policy, locals, key hash and modifier in
            // that order.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            TextKt$$ExternalSyntheticLambda3 constructor = LayoutNode.Constructor;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            SaversKt$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
            Stack.set_impl(composer, rowMeasurePolicy, setMeasurePolicy);
            Updater$$ExternalSyntheticLambda0 setResolvedCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
            Stack.set_impl(composer, currentCompositionLocalMap, setResolvedCompositionLocals);
            SaversKt$$ExternalSyntheticLambda0 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
            ImageCapture$$ExternalSyntheticOutline0.m(compoundKeyHash, composer, setCompositeKeyHash, composer);
            Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
            Stack.set_impl(composer, materializedRowModifier, setModifier);
            // This replace group wraps the loop, so a change in the number of items replaces the
            // cells as a group. It is closed by the first end call after the loop.
            composer.startReplaceGroup(481780985);
            Iterator iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                int nextIndex = index + 1;
                // The index goes negative only if the counter overflows past Int.MAX_VALUE. In
                // that case the loop stops with an index overflow error instead of drawing a cell.
                if (index < 0) {
                    CollectionsKt__CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Every item must be a Pair of a String label and a nullable Double. Any other
                // element fails this cast or the casts below with a ClassCastException.
                Pair pair = (Pair) obj;
                // Weight 1 with fill true makes every cell take exactly its equal share of the
                // row, not just its content's width.
                LayoutWeightElement weightElement = new LayoutWeightElement(1.0F, true);
                // Second cell is centered, third is end-aligned, the rest start-aligned
                MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(index != 1
                        ? index != 2 ? Alignment$Companion.TopStart : Alignment$Companion.TopEnd
                        : Alignment$Companion.TopCenter, false);
                int compoundKeyHash2 = Long.hashCode(composer.compositeKeyHashCode);
                PersistentCompositionLocalHashMap currentCompositionLocalMap2 = composer.currentCompositionLocalScope();
                Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composer, weightElement);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                // The measure policy chosen above sets the cell's alignment. For example, index 0
                // gets TopStart, index 1 TopCenter, index 2 TopEnd, and index 3 falls back to
                // TopStart.
                Stack.set_impl(composer, maybeCachedBoxMeasurePolicy, setMeasurePolicy);
                Stack.set_impl(composer, currentCompositionLocalMap2, setResolvedCompositionLocals);
                ImageCapture$$ExternalSyntheticOutline0.m(compoundKeyHash2, composer, setCompositeKeyHash, composer);
                Stack.set_impl(composer, materializeModifier, setModifier);
                composer.startReplaceGroup(1295839796);
                String str = (String) pair.first;
                Double d2 = (Double) pair.second;
                // Each cell holds a top-to-start column, so the caller's composable can stack
                // several children vertically inside the aligned box.
                ColumnMeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start,
                        composer, 0);
                int compoundKeyHash3 = Long.hashCode(composer.compositeKeyHashCode);
                PersistentCompositionLocalHashMap currentCompositionLocalMap3 = composer.currentCompositionLocalScope();
                Modifier materializeModifier2 = AbsoluteAlignment.materializeModifier(composer, Modifier$Companion.$$INSTANCE);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Stack.set_impl(composer, columnMeasurePolicy2, setMeasurePolicy);
                Stack.set_impl(composer, currentCompositionLocalMap3, setResolvedCompositionLocals);
                ImageCapture$$ExternalSyntheticOutline0.m(compoundKeyHash3, composer, setCompositeKeyHash, composer);
                Stack.set_impl(composer, materializeModifier2, setModifier);
                // Within the first itemCount - 1 cells a missing value is shown as zero
                if (itemCount > nextIndex) {
                    d2 = d2 != null ? d2.doubleValue() : 0.0;
                }
                // The label and the possibly adjusted value go to the caller's composable along
                // with fixed changed flags of 384.
                composableLambdaImpl.invoke(str, d2, composer, Integer.valueOf(384));
                // The three ends close the column node, the per-cell replace group and the box
                // node, the reverse of the order they were opened in. If any one is removed, the
                // group structure no longer matches.
                composer.end(true);
                composer.end(false);
                composer.end(true);
                index = nextIndex;
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block captures the same arguments. It is only attached when the runtime
        // returns a scope to restart.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SplashScreenKt$$ExternalSyntheticLambda0(items, itemCount, modifier, composableLambdaImpl, i);
        }
    }

    public static final void PermissionLifecycleCheckerEffect(MutablePermissionStateImpl permissionState, Lifecycle$Event event,
            GapComposer composer, int i) {
        composer.startRestartGroup(-1762804606);
        // The bits for the event argument are always forced to 0x30, since event is replaced
        // inside the body anyway. Only permissionState's change bit comes from comparing values.
        int changedFlags = (composer.changed(permissionState) ? 4 : 2) | i | 0x30;
        if (composer.shouldExecute((changedFlags & 0x13) != 18, changedFlags & 1)) {
            // Whatever event the caller passes, the observer is always built with ON_RESUME. The
            // restart block below also captures this replaced value.
            event = Lifecycle$Event.ON_RESUME;
            // This is true only when the flag pair for permissionState reads 4, meaning it
            // changed. The observer is then rebuilt, so it never keeps a stale state.
            boolean permissionStateChanged = (changedFlags & 0xe) == 4;
            Object rememberedValue = composer.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            // The Empty sentinel marks the slot as never written. This happens on the first
            // composition, so the observer is created once and then reused.
            if (permissionStateChanged || rememberedValue == empty) {
                rememberedValue = new ComponentActivity$$ExternalSyntheticLambda13(2, event, permissionState);
                composer.updateRememberedValue(rememberedValue);
            }
            LifecycleEventObserver lifecycleEventObserver = (LifecycleEventObserver) rememberedValue;
            Lifecycle lifecycle = ((LifecycleOwner) composer.consume(LocalLifecycleOwnerKt.LocalLifecycleOwner))
                    .getLifecycle();
            // The disposal function is rebuilt if the lifecycle owner's lifecycle or the observer
            // is a different instance. Both checks are evaluated, because a non-short-circuit OR
            // is used.
            boolean changedInstance = composer.changedInstance(lifecycle) | composer.changedInstance(lifecycleEventObserver);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance || rememberedValue2 == empty) {
                rememberedValue2 = new DITreeImpl$$ExternalSyntheticLambda2(11, lifecycle, lifecycleEventObserver);
                composer.updateRememberedValue(rememberedValue2);
            }
            // Keying on the lifecycle and the observer makes DisposableEffect dispose the previous
            // effect and run the remembered function again whenever either key changes.
            Stack.DisposableEffect(lifecycle, lifecycleEventObserver, (Function1) rememberedValue2, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MenuKt$$ExternalSyntheticLambda5(i, 29, permissionState, event);
        }
    }
}
