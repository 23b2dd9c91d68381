/*
 * Provides three composables that wrap caller content: a full-size box that clears focus when
 * tapped, and two Navigator hosts, one for a single screen and one for a tab. Each follows the
 * same restart-group protocol. It opens a group with a fixed key, then either emits its body or
 * skips it based on the changed bits. It then closes the group and, if a recompose scope comes
 * back, stores a lambda that calls the same function again with the same arguments.
 */
package common.ui.components.custom;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;

import common.ui.components.form.FieldsKt$$ExternalSyntheticLambda15;
import common.ui.components.over.GalleryViewKt$$ExternalSyntheticLambda6;
import common.ui.theme.PelvoviaUIContextKt$$ExternalSyntheticLambda1;
import common.ui.utilities.extensions.ModifierExtensionsKt;

import io.github.melmerex.vortex.navigator.NavigatorKt;
import io.github.melmerex.vortex.screen.Screen;
import io.github.melmerex.vortex.tab.Tab;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;

import kotlinx.coroutines.channels.BufferedChannel$$ExternalSyntheticLambda0;

public abstract class ClearFocusOnTapBoxKt
{
    /**
     * Emits a Box-like layout node by hand: it fills all available space, places children at the
     * top start, and runs the content inside that node.
     */
    public static final void ClearFocusOnTapBox(ComposableLambdaImpl content, GapComposer composer, int changed) {
        composer.startRestartGroup(1134807191);

        // Passes bit 0 as the force flag, plus whether the low two bits differ from 2. For
        // example, changed=2 gives (0, false), so the composer may skip, while changed=0 gives (0,
        // true) and the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Full-size box that clears focus on tap, hosting the content
            Modifier modifier = ModifierExtensionsKt.clearFocusOnTap(composer, SizeKt.FillWholeMaxSize);
            // The false argument keeps incoming minimum constraints from being forced onto
            // children, so content keeps its own size inside the full-size box.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
            int compositeKeyHash = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composer.currentCompositionLocalScope();
            Modifier materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier);
            // On the first composition the layout node is created, and on later passes the
            // existing node is reused, so the node keeps its identity across recompositions.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor);
            } else {
                composer.useNode();
            }
            Stack.set_impl(composer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Stack.set_impl(composer, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Stack.set_impl(composer, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Stack.reconcile_impl(composer);
            Stack.set_impl(composer, materializedModifier, ComposeUiNode$Companion.SetModifier);
            // Runs inside the still-open node, so anything the content emits becomes a child
            // measured by the top-start policy above.
            content.invoke(composer, Integer.valueOf(6));
            // Closes the node opened by startReusableNode; it must come after the content so the
            // children attach to this node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing was read that could trigger recomposition, so no restart
        // lambda is stored.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition the stored lambda calls ClearFocusOnTapBox again with the same
            // content and changed bits; 4 is the lambda's selector.
            endRestartGroup.block = new PelvoviaUIContextKt$$ExternalSyntheticLambda1(content, changed, 4);
        }
    }

    public static final void NavigatorWithSmartBackHandler(Screen screen, ComposableLambdaImpl content, GapComposer composer, int changed) {
        composer.startRestartGroup(-1418882714);
        // Bit value 4 marks the screen as changed and 2 as unchanged. The content slot is always
        // ORed with 0x30. For example, an unchanged screen with changed=0 gives 0x32.
        int dirty = (composer.changed(screen) ? 4 : 2) | changed | 0x30;

        // With dirty=0x32, 0x32 & 147 is 18, which differs from 146, so the body runs. The skip
        // branch is reachable only when bit 0x80 comes in through changed.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // The navigator receives the one screen as a single-element list.
            List screens = CollectionsKt__CollectionsKt.listOf(screen);
            // The content is wrapped in a remembered composable lambda under a fixed key, so the
            // same lambda instance is reused across recompositions instead of being rebuilt.
            NavigatorKt.Navigator(screens, Expect_jvmKt.rememberComposableLambda(1031294833, new BufferedChannel$$ExternalSyntheticLambda0(27, content), composer), composer, 432);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the original changed bits, not dirty, so the screen
            // comparison is redone on the next pass.
            endRestartGroup.block = new FieldsKt$$ExternalSyntheticLambda15(changed, 27, screen, content);
        }
    }

    public static final void TabNavigator(Tab tab, ComposableLambdaImpl content, GapComposer composer, int changed) {
        composer.startRestartGroup(904575376);
        // As above, 4 means the tab changed and 2 means unchanged. For example, an unchanged tab
        // with changed=0x10 gives 0x12, and 0x12 & 19 is 18, so skipping is allowed.
        int dirty = (composer.changed(tab) ? 4 : 2) | changed;

        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // dirty & 14 forwards the tab's change bits to Navigator, combined with a fixed 384
            // for the remaining parameters.
            NavigatorKt.Navigator(tab, Expect_jvmKt.rememberComposableLambda(781084187, new GalleryViewKt$$ExternalSyntheticLambda6(26, tab, content), composer), composer, (dirty & 14) | 384);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Uses selector 26 on the same synthetic class as the single-screen navigator, so the
            // stored lambda calls TabNavigator again.
            endRestartGroup.block = new FieldsKt$$ExternalSyntheticLambda15(changed, 26, tab, content);
        }
    }
}
