package common.ui.components.dialogs;

import common.ui.components.form.calendar.DateTimeSelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Handshake$$ExternalSyntheticLambda0;

/**
 * A zero-argument callback whose behaviour is chosen by classId. Each branch hands a value to
 * consumer, may run action, and returns Unit.
 */
public final class OpenAppSettingsDialogKt$$ExternalSyntheticLambda0 implements Function0
{
    public final int classId;
    public final Function1 consumer;
    public final Function0 action;

    public OpenAppSettingsDialogKt$$ExternalSyntheticLambda0(Function1 function1, Function0 function0, int i) {
        this.classId = i;
        this.consumer = function1;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.action;
        Function1 function1 = this.consumer;
        switch (id) {
            // Sends false to consumer first, then runs action only when one was supplied, so a
            // null action is allowed for this id.
            case 0:
                function1.invoke(Boolean.FALSE);
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
            // Clears the selection by sending a DateTimeSelection with both parts null, then runs
            // action; for this id action must be non-null.
            case 1:
                DateTimeSelection dateTimeSelection = new DateTimeSelection(null, null);
                function1.invoke(dateTimeSelection);
                function0.invoke();
                return unit;
            // Every other id sends consumer a new lambda that wraps action; action itself is not
            // run here.
            default:
                function1.invoke(new Handshake$$ExternalSyntheticLambda0(3, function0));
                return unit;
        }
    }
}
