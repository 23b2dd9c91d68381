/*
 * Single-argument callbacks that copy form input into PassUpdateCreateModel, with $r8$classId
 * picking the field. Every branch except the note one also clears that field's error, so a stale
 * message disappears on the next edit.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety;

import common.ui.components.form.calendar.DateTimeSelection;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PassUpdateCreateKt$$ExternalSyntheticLambda5 implements Function1 {
    public final int $r8$classId;
    public final PassUpdateCreateModel model;

    public PassUpdateCreateKt$$ExternalSyntheticLambda5(PassUpdateCreateModel passUpdateCreateModel, int i) {
        this.$r8$classId = i;
        this.model = passUpdateCreateModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        PassUpdateCreateModel passUpdateCreateModel = this.model;
        switch (i) {
            case 0:
                String plate = (String) obj;
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps upper-casing independent of the device locale; typing
                // "а123вс77" stores "А123ВС77".
                String upperCase = plate.toUpperCase(locale);
                upperCase.getClass();
                passUpdateCreateModel.plate$delegate.setValue(upperCase);
                passUpdateCreateModel.plateError.setValue(null);
                return unit;
            case 1:
                // Cases 1 and 2 behave the same: both store the chosen selection as the active
                // period and clear periodError.
                DateTimeSelection it = (DateTimeSelection) obj;
                // getClass() throws NullPointerException for null, so a null selection never
                // reaches the model.
                it.getClass();
                passUpdateCreateModel.activePeriod$delegate.setValue(it);
                passUpdateCreateModel.periodError.setValue(null);
                return unit;
            case 2:
                DateTimeSelection it2 = (DateTimeSelection) obj;
                it2.getClass();
                passUpdateCreateModel.activePeriod$delegate.setValue(it2);
                passUpdateCreateModel.periodError.setValue(null);
                return unit;
            case 3:
                String it3 = (String) obj;
                it3.getClass();
                passUpdateCreateModel.mark$delegate.setValue(it3);
                passUpdateCreateModel.markError.setValue(null);
                return unit;
            // Ids 4 and above store the note; there is no note error to clear.
            default:
                String it4 = (String) obj;
                it4.getClass();
                passUpdateCreateModel.note$delegate.setValue(it4);
                return unit;
        }
    }
}
