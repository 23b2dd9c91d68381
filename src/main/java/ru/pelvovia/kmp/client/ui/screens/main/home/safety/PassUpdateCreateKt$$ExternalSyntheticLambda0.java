/*
 * Supplies two composable bodies for the pass form, chosen by $r8$classId, and both read and write
 * the shared PassUpdateCreateModel. Body 0 draws the plate and mark single-line fields, then a
 * column with a label and a row of radio buttons, one per CarType. Any other id draws the
 * multi-line note field. Each field gets a remembered PassUpdateCreateKt$$ExternalSyntheticLambda5
 * that writes input back into the model, so the fields always show model state. Layout nodes open
 * and close in strict nesting order, which the end() calls must mirror.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety;

import androidx.camera.camera2.internal.ZslControlImpl$$ExternalSyntheticLambda0;
import androidx.camera.core.ImageCapture$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextKt$$ExternalSyntheticLambda3;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;

import common.ui.components.form.FieldsKt;
import common.ui.utilities.extensions.ModifierExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okio.Path$$ExternalSyntheticBUOutline0;

import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab$$ExternalSyntheticLambda10;

import services.safety.CarType;

/**
 * Has the Function2 shape (composer, changed flags) -> Unit used for composable content; one class
 * serves both bodies.
 */
public final class PassUpdateCreateKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * 0 selects the plate, mark and car type section; every other value selects the note field.
     */
    public final int $r8$classId;
    /**
     * Model shared by all field callbacks built below; its state is read during composition and
     * written by those callbacks.
     */
    public final PassUpdateCreateModel model;

    public PassUpdateCreateKt$$ExternalSyntheticLambda0(PassUpdateCreateModel passUpdateCreateModel, int i) {
        this.$r8$classId = i;
        this.model = passUpdateCreateModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        // Sentinel that rememberedValue() returns for a slot never written, so comparing against
        // it detects the first composition.
        NeverEqualPolicy empty = Composer$Companion.Empty;
        PassUpdateCreateModel passUpdateCreateModel = this.model;
        switch (i) {
            case 0: {
                GapComposer gapComposer = (GapComposer) obj;
                int intValue = (Integer) obj2;
                // The body runs when shouldExecute accepts bit 0 of the flags and whether the low
                // two bits differ from 2. With flags 2 the caller reports nothing changed, so a
                // recomposition may jump to skipToGroupEnd below.
                if (gapComposer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Reading the plate through its delegate during composition makes a later
                    // change to it recompose this body.
                    String plate = (String) passUpdateCreateModel.plate$delegate.getValue();
                    // The setter is cached in the slot table and rebuilt only when the model
                    // instance differs or the slot is still empty. This way recompositions pass
                    // the field the same Function1 object rather than a new one each time.
                    boolean changedInstance = gapComposer.changedInstance(passUpdateCreateModel);
                    Object rememberedValue = gapComposer.rememberedValue();
                    if (changedInstance || rememberedValue == empty) {
                        rememberedValue = new PassUpdateCreateKt$$ExternalSyntheticLambda5(passUpdateCreateModel, 0);
                        gapComposer.updateRememberedValue(rememberedValue);
                    }
                    // Plate field: edits go through callback id 0, which upper-cases the text and
                    // clears plateError, and the field displays plateError from the model.
                    FieldsKt.SingleLineField(plate, (Function1) rememberedValue, null, false, false, "Госномер", null, "А123ВС77", passUpdateCreateModel.plateError, false, null, null, null, null, new KeyboardOptions(1, 126), null, null, gapComposer, 12779520, 1572864, 458332);
                    String mark = (String) passUpdateCreateModel.mark$delegate.getValue();
                    ParcelableSnapshotMutableState markError = passUpdateCreateModel.markError;
                    KeyboardOptions keyboardOptions2 = new KeyboardOptions(3, 126);
                    Modifier$Companion companion2 = Modifier$Companion.$$INSTANCE;
                    // Top padding sets the mark field apart from the plate field above it.
                    Modifier largeTopPadding = ModifierExtensionsKt.largeTopPadding(gapComposer, companion2);
                    boolean changedInstance2 = gapComposer.changedInstance(passUpdateCreateModel);
                    Object rememberedValue2 = gapComposer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == empty) {
                        rememberedValue2 = new PassUpdateCreateKt$$ExternalSyntheticLambda5(passUpdateCreateModel, 3);
                        gapComposer.updateRememberedValue(rememberedValue2);
                    }
                    // Mark field: callback id 3 stores the text as typed and clears markError.
                    FieldsKt.SingleLineField(mark, (Function1) rememberedValue2, largeTopPadding, false, false, "Марка", null, "Например, Kia Rio", markError, false, null, null, null, null, keyboardOptions2, null, null, gapComposer, 12779520, 1572864, 458328);
                    Modifier largeTopPadding2 = ModifierExtensionsKt.largeTopPadding(gapComposer, companion2);
                    // Opens a column, top-arranged and start-aligned, holding the car type label
                    // and radio row; the last end(true) closes its node.
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start, gapComposer, 0);
                    // Folds the composer's 64-bit composite key hash into an int, which is then
                    // stored on the node below.
                    int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
                    Modifier materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, largeTopPadding2);
                    ComposeUiNode.Companion_2.getClass();
                    // Starts the node group: on first composition a new LayoutNode is created,
                    // otherwise the node already in this slot is reused.
                    gapComposer.startReusableNode();
                    boolean inserting = gapComposer.inserting;
                    TextKt$$ExternalSyntheticLambda3 constructor = LayoutNode.Constructor;
                    if (inserting) {
                        gapComposer.createNode(constructor);
                    } else {
                        gapComposer.useNode();
                    }
                    SaversKt$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
                    // Writes the measure policy, composition locals and key hash into the current
                    // node before reconcile_impl, then the modifier after it, in that fixed order.
                    Stack.set_impl(gapComposer, columnMeasurePolicy, setMeasurePolicy);
                    Updater$$ExternalSyntheticLambda0 setCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                    Stack.set_impl(gapComposer, currentCompositionLocalScope, setCompositionLocals);
                    SaversKt$$ExternalSyntheticLambda0 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                    Stack.set_impl(gapComposer, Integer.valueOf(hashCode), setCompositeKeyHash);
                    Stack.reconcile_impl(gapComposer);
                    Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
                    Stack.set_impl(gapComposer, materializeModifier, setModifier);
                    // Label for the car type choice, the column's first child.
                    FieldsKt.FieldLabel("Тип транспорта", false, null, gapComposer, 6, 6);
                    Modifier smallTopPadding = ModifierExtensionsKt.smallTopPadding(gapComposer, companion2);
                    // Opens a row whose children are spaced 24 dp apart and top-aligned, under a
                    // small top padding; the first end(true) closes it.
                    RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(24.0f, true, new ZslControlImpl$$ExternalSyntheticLambda0(17)), Alignment$Companion.Top, gapComposer, 6);
                    int hashCode2 = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope2 = gapComposer.currentCompositionLocalScope();
                    Modifier materializeModifier2 = AbsoluteAlignment.materializeModifier(gapComposer, smallTopPadding);
                    gapComposer.startReusableNode();
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor);
                    } else {
                        gapComposer.useNode();
                    }
                    Stack.set_impl(gapComposer, rowMeasurePolicy, setMeasurePolicy);
                    Stack.set_impl(gapComposer, currentCompositionLocalScope2, setCompositionLocals);
                    ImageCapture$$ExternalSyntheticOutline0.m(hashCode2, gapComposer, setCompositeKeyHash, gapComposer);
                    Stack.set_impl(gapComposer, materializeModifier2, setModifier);
                    // Replace group -748033084 wraps the radio loop so the whole list is treated
                    // as one group; end(false) closes it.
                    gapComposer.startReplaceGroup(-748033084);
                    // One radio per entry of CarType.$ENTRIES, in declaration order.
                    for (CarType carType : (Iterable<CarType>) CarType.$ENTRIES) {
                        // Identity comparison is enough because enum constants are single
                        // instances, so only the stored car type's radio is selected.
                        boolean z = ((CarType) passUpdateCreateModel.carType$delegate.getValue()) == carType;
                        carType.getClass();
                        // Only ordinals 0 and 1 get a title, so any other ordinal leaves the body
                        // at once by returning null.
                        int ordinal = carType.ordinal();
                        String title;
                        if (ordinal == 0) {
                            title = "Легковой";
                        } else if (ordinal == 1) {
                            title = "Грузовой";
                        } else {
                            Path$$ExternalSyntheticBUOutline0.m$2();
                            return null;
                        }
                        // Uses | instead of || so both changed() calls run every time, because
                        // each reads and stores its own slot in order.
                        boolean z2 = gapComposer.changedInstance(passUpdateCreateModel) | gapComposer.changed(carType.ordinal());
                        Object rememberedValue3 = gapComposer.rememberedValue();
                        if (z2 || rememberedValue3 == empty) {
                            // Click callback for PrimaryRadio, capturing the model and this car
                            // type.
                            rememberedValue3 = new HomeTab$$ExternalSyntheticLambda10(17, passUpdateCreateModel, carType);
                            gapComposer.updateRememberedValue(rememberedValue3);
                        }
                        FieldsKt.PrimaryRadio(z, title, null, null, (Function0) rememberedValue3, gapComposer, 0, 12);
                    }
                    // Closes in reverse order of opening: the replace group, then the row node,
                    // then the column node.
                    gapComposer.end(false);
                    gapComposer.end(true);
                    gapComposer.end(true);
                    return unit;
                }
                // Skipped: the group's previously composed output stays as it was.
                gapComposer.skipToGroupEnd();
                return unit;
            }
            // Any id other than 0 ends up here and draws only the note field.
            default: {
                GapComposer gapComposer2 = (GapComposer) obj;
                int intValue = (Integer) obj2;
                if (gapComposer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The note is read from its delegate and written back by callback id 4, which,
                    // unlike plate and mark, clears no error.
                    String note = (String) passUpdateCreateModel.note$delegate.getValue();
                    boolean changedInstance = gapComposer2.changedInstance(passUpdateCreateModel);
                    Object rememberedValue = gapComposer2.rememberedValue();
                    if (changedInstance || rememberedValue == empty) {
                        rememberedValue = new PassUpdateCreateKt$$ExternalSyntheticLambda5(passUpdateCreateModel, 4);
                        gapComposer2.updateRememberedValue(rememberedValue);
                    }
                    FieldsKt.MultiLineField(note, (Function1) rememberedValue, null, false, null, "Например, машина гостя или курьера", null, null, null, 0, 3, gapComposer2, 1597440, 48, 1964);
                    return unit;
                }
                gapComposer2.skipToGroupEnd();
                return unit;
            }
        }
    }
}
