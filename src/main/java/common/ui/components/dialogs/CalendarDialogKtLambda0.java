/*
 * Routes one Function3 invoke to three composable bodies chosen by classId, and each body reads
 * its own captured values from the f$0 to f$4 fields. invoke never reads its first argument. It
 * casts the second to the GapComposer and the third to the Integer change flags, then either
 * composes or calls skipToGroupEnd. Field types depend on classId, so an argument of the wrong
 * type fails with a ClassCastException at the casts in invoke. The second constructor always sets
 * classId 0, while the first takes classId as its last argument.
 */
package common.ui.components.dialogs;

import androidx.camera.core.ImageCapture$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.Arrangement$Top$1;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TextKt$$ExternalSyntheticLambda3;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Horizontal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.github.panpf.sketch.SingletonSubcomposeAsyncImageKt;
import com.multiplatform.webview.web.WebViewNavigatorKt;

import common.ui.components.custom.CustomHorizontalDividerKt;
import common.ui.components.dialog.DialogState;
import common.ui.components.form.OuterFieldsKt$$ExternalSyntheticLambda2;
import common.ui.components.form.StorageFilePickerDefaults$$ExternalSyntheticLambda8;
import common.ui.components.form.calendar.CalendarKt;
import common.ui.components.form.calendar.CalendarKt$Day$$inlined$noRippleClickable$default$1;
import common.ui.components.form.calendar.DateTimeSelection;
import common.ui.models.PelvoviaScreenModelKt;
import common.ui.theme.PelvoviaThemeKt;
import common.ui.utilities.extensions.ModifierExtensionsKt;

import io.github.melmerex.vortex.navigator.Navigator;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductTab$$ExternalSyntheticLambda4;
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductTabKt;
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductTabModel;
import ru.pelvovia.kmp.client.ui.views.common.TopAppBarKt;

import services.marketplace.MarketplacePerformerPayload;
import services.marketplace.MarketplaceProductPayload;

/**
 * Shared composable lambda body: 0 is the calendar dialog content, 1 the product tab screen,
 * anything else a marketplace product card.
 */
public final class CalendarDialogKtLambda0 implements Function3 {
    /**
     * Chooses the branch in invoke. The calendar constructor sets 0, 1 selects the product tab,
     * and any other value, negative ones included, falls through to the card branch.
     */
    public final int classId;
    /**
     * The type of this field depends on classId: a Function5 for 0, a ProductTabModel for 1, and a
     * Navigator otherwise.
     */
    public final Object f$0;
    public final Object f$1;
    /**
     * Holds a DateTimeSelection for 0 and an ArrayList for 1. For the card it holds a
     * MarketplacePerformerPayload that may be null, which invoke checks.
     */
    public final Object f$3;
    public final boolean f$2;
    public final Object f$4;

    /**
     * Argument order does not follow field numbers: obj3 goes to f$3 and the boolean z goes to
     * f$2. So a call (a, b, c, true, d, 1) stores c in f$3 and true in f$2.
     */
    public CalendarDialogKtLambda0(Object obj, Object obj2, Object obj3, boolean z, Object obj4, int i) {
        this.classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$3 = obj3;
        this.f$2 = z;
        this.f$4 = obj4;
    }

    /**
     * Here the boolean comes third yet is still stored in f$2, and the DateTimeSelection goes to
     * f$3.
     */
    public CalendarDialogKtLambda0(Function5 function, DialogState state, boolean z,
            DateTimeSelection dateTimeSelection, Function1 function1) {
        this.classId = 0;
        this.f$0 = function;
        this.f$1 = state;
        this.f$2 = z;
        this.f$3 = dateTimeSelection;
        this.f$4 = function1;
    }

    /**
     * obj2 must be a GapComposer and obj3 a boxed Integer, or the casts throw. Every branch
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                Function5 function = (Function5) this.f$0;
                DialogState state = (DialogState) this.f$1;
                DateTimeSelection selection = (DateTimeSelection) this.f$3;
                Function1 function1 = (Function1) this.f$4;
                GapComposer composer = (GapComposer) obj2;
                int changedFlags = (Integer) obj3;
                // Composes only when shouldExecute allows it, given bit 0 of the flags and a test
                // of whether bits 0 and 4 equal exactly bit 4. Flags of 16 give 16 & 0x11 = 16, so
                // the test is false, while 0 or 17 make it true. When composing is refused,
                // skipToGroupEnd leaves the earlier output in place.
                if (composer.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
                    // The dismiss callback is remembered at this position. It is rebuilt only when
                    // state has changed or nothing is stored yet, which Composer$Companion.Empty
                    // marks, so Calendar keeps getting the same callback instance across passes.
                    boolean changed = composer.changed(state);
                    Object onDismiss = composer.rememberedValue();
                    if (changed || onDismiss == Composer$Companion.Empty) {
                        onDismiss = new OuterFieldsKt$$ExternalSyntheticLambda2(state, 1);
                        composer.updateRememberedValue(onDismiss);
                    }
                    CalendarKt.Calendar(function, (Function0) onDismiss, this.f$2, selection, function1, composer, 4096);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ProductTabModel model = (ProductTabModel) this.f$0;
                PaddingValuesImpl padding = (PaddingValuesImpl) this.f$1;
                ArrayList firstList = (ArrayList) this.f$3;
                ArrayList secondList = (ArrayList) this.f$4;
                GapComposer composer = (GapComposer) obj2;
                int changedFlags = (Integer) obj3;
                if (composer.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
                    // rememberComposableLambda keeps one lambda object at this position and
                    // refreshes its captures. The inner ProductTab lambda receives model, padding,
                    // the first list, f$2 and the second list, in that order.
                    PelvoviaScreenModelKt.PelvoviaScreen(model, false,
                            Expect_jvmKt.rememberComposableLambda(-180931271,
                                    new ProductTab$$ExternalSyntheticLambda4(model, padding, firstList, this.f$2, secondList),
                                    composer),
                            composer, 384, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // In the card branch, performer may be null, and it only decides whether the
                // performer name line is drawn.
                Navigator navigator = (Navigator) this.f$0;
                MarketplaceProductPayload product = (MarketplaceProductPayload) this.f$1;
                MarketplacePerformerPayload performer = (MarketplacePerformerPayload) this.f$3;
                Function1 function = (Function1) this.f$4;
                GapComposer composer = (GapComposer) obj2;
                int changedFlags = (Integer) obj3;
                if (composer.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
                    // The click handler captures navigator and product with selector 8. It is
                    // applied through composed$default before the card styling, and the whole
                    // outer column carries the result.
                    CalendarKt$Day$$inlined$noRippleClickable$default$1 onClick =
                            new CalendarKt$Day$$inlined$noRippleClickable$default$1(8, navigator, product);
                    Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                    Modifier cardModifier = ModifierExtensionsKt.defaultCard_sW7UJKQ(
                            AbsoluteAlignment.composed$default(companion, onClick), 0L, null, null, composer, 7);
                    Arrangement$Top$1 top = OffsetKt.Top;
                    BiasAlignment$Horizontal start = Alignment$Companion.Start;

                    // Outer card column
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                    int keyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap locals = composer.currentCompositionLocalScope();
                    Modifier materialized = AbsoluteAlignment.materializeModifier(composer, cardModifier);
                    composer.startReusableNode();
                    boolean inserting = composer.inserting;
                    TextKt$$ExternalSyntheticLambda3 constructor = LayoutNode.Constructor;
                    if (inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    SaversKt$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
                    // Node properties are applied in a fixed order: measure policy, locals, key
                    // hash, then reconcile_impl, with the modifier last. The row and the details
                    // column follow the same order.
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy);
                    Updater$$ExternalSyntheticLambda0 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                    Stack.set_impl(composer, locals, setLocals);
                    SaversKt$$ExternalSyntheticLambda0 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                    Stack.set_impl(composer, Integer.valueOf(keyHash), setKeyHash);
                    Stack.reconcile_impl(composer);
                    Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
                    Stack.set_impl(composer, materialized, setModifier);
                    PelvoviaThemeKt.getPelvoviaShape(composer);
                    // Clipped to 10 dp rounded corners and then sized 110 dp on both sides, so a
                    // preview shows as a 110 by 110 rounded square. The same modifier is also
                    // handed to the remembered lambda passed to the image.
                    Modifier imageModifier = SizeKt.size_3ABfNKs(
                            ClipKt.clip(companion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10.0F)), 110.0F);

                    // Row with preview image and details
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment$Companion.Top,
                            composer, 0);
                    int rowKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap rowLocals = composer.currentCompositionLocalScope();
                    Modifier rowModifier = AbsoluteAlignment.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy);
                    Stack.set_impl(composer, rowLocals, setLocals);
                    ImageCapture$$ExternalSyntheticOutline0.m(rowKeyHash, composer, setKeyHash, composer);
                    Stack.set_impl(composer, rowModifier, setModifier);
                    // Without a preview, an empty replace group is still opened and closed. Its
                    // key differs by one from the image branch's key, so Compose treats the two
                    // outcomes as different groups and swaps content when preview appears or
                    // disappears.
                    String preview = product.preview;
                    if (preview == null) {
                        composer.startReplaceGroup(929258077);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(929258078);
                        // The image URL is whatever storageFilesMap returns for the preview key,
                        // so a key with no entry passes null. ProductTabKt._lambda$_1400018013 and
                        // the remembered lambda fill the image's two composable slots.
                        SingletonSubcomposeAsyncImageKt.SubcomposeAsyncImage_QVACwc8(
                                (String) product.storageFilesMap.get(preview),
                                imageModifier, null, ProductTabKt._lambda$_1400018013,
                                Expect_jvmKt.rememberComposableLambda(-76957687,
                                        new StorageFilePickerDefaults$$ExternalSyntheticLambda8(imageModifier, 3), composer),
                                null, composer, 221232, 8136);
                        composer.end(false);
                    }

                    // Details column
                    Modifier detailsPadding = ModifierExtensionsKt.defaultStartPadding(composer);
                    ColumnMeasurePolicy detailsPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                    int detailsKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap detailsLocals = composer.currentCompositionLocalScope();
                    Modifier detailsModifier = AbsoluteAlignment.materializeModifier(composer, detailsPadding);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, detailsPolicy, setMeasurePolicy);
                    Stack.set_impl(composer, detailsLocals, setLocals);
                    ImageCapture$$ExternalSyntheticOutline0.m(detailsKeyHash, composer, setKeyHash, composer);
                    Stack.set_impl(composer, detailsModifier, setModifier);
                    TextKt.Text_Nvy7gAk(WebViewNavigatorKt.toStringOrEmpty(product.name), null, 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0,
                            CustomHorizontalDividerKt.getH2(PelvoviaThemeKt.getPelvoviaTypography(composer), composer),
                            composer, 0, 0, 131070);
                    // The price comes from getDisplayPrice and is drawn bold in the cost style,
                    // spaced below the name by smallTopPadding.
                    String displayPrice = product.getDisplayPrice();
                    TextStyle cost = CustomHorizontalDividerKt.getCost(PelvoviaThemeKt.getPelvoviaTypography(composer),
                            composer);
                    FontWeight weight = FontWeight.Bold;
                    TextKt.Text_Nvy7gAk(displayPrice, ModifierExtensionsKt.smallTopPadding(composer, companion), 0L,
                            0L, weight, 0L, null, 0L, 0, false, 0, 0, cost, composer, 1572864, 0, 131004);
                    // Both branches open a replace group, with keys one apart, and the single
                    // end(false) after them closes whichever group was opened. A null performer
                    // leaves that group empty.
                    if (performer == null) {
                        composer.startReplaceGroup(-993836976);
                    } else {
                        composer.startReplaceGroup(-993836975);
                        String performerName = WebViewNavigatorKt.toStringOrEmpty(performer.name);
                        TextStyle subtitle = CustomHorizontalDividerKt.getSubtitle(
                                PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                        TextKt.Text_Nvy7gAk(performerName, ModifierExtensionsKt.smallTopPadding(composer, companion), 0L,
                                0L, null, 0L, null, 0L, 0, false, 0, 0, subtitle, composer, 0, 0, 131068);
                    }
                    composer.end(false);
                    // The rating is the last child of the details column and receives the product,
                    // its id, f$2 and the captured Function1.
                    TopAppBarKt.MarketplaceAverageRate(product,
                            ModifierExtensionsKt.smallTopPadding(composer, companion), product.id, this.f$2, function,
                            composer, 0, 0);
                    // These three end(true) calls close the details column, the row and the outer
                    // card column, in reverse order of opening. Each must match one
                    // startReusableNode, or the composer's group nesting no longer balances.
                    composer.end(true);
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
