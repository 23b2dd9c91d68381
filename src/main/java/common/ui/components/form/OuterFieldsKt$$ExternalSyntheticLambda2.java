package common.ui.components.form;

import common.ui.components.dialog.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A zero-argument callback that drives a dialog's visibility and returns Unit: id 0 shows the
 * dialog and every other id hides it.
 */
public final class OuterFieldsKt$$ExternalSyntheticLambda2 implements Function0
{
    public final int classId;
    public final DialogState dialogState;

    public OuterFieldsKt$$ExternalSyntheticLambda2(DialogState dialogState, int i) {
        this.classId = i;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        Unit unit = Unit.INSTANCE;
        DialogState dialogState = this.dialogState;
        switch (id) {
            case 0:
                dialogState.setVisible(true);
                return unit;
            // Any id other than 0, not just 1, hides the dialog.
            default:
                dialogState.setVisible(false);
                return unit;
        }
    }
}
