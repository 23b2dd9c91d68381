package common.ui.components.form;

import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import com.mohamedrejeb.calf.permissions.Permission;

import common.ui.components.dialog.DialogState;
import common.ui.components.dialogs.TimeDialogKt;
import common.ui.components.form.calendar.DateTimeSelection;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

/**
 * One Function2 class serves as the restart callback for four composables: a primary radio, a
 * checkbox, a calendar dialog and an app-settings dialog. Each constructor fixes classId and
 * stores its arguments in shared generic slots. invoke casts the slots back according to classId,
 * treats p0 as the composer, and calls the matching composable again with the saved arguments. p1
 * is never read.
 */
public final class RadiosKt$$ExternalSyntheticLambda1 implements Function2 {
    public final int classId;
    public final Object thirdArg;
    public final boolean boolArg;
    public final Object firstArg;
    public final Object secondArg;
    public final Function callback;
    public final int flags;

    /**
     * For the radio, the two strings go to firstArg and secondArg and the modifier to thirdArg;
     * arg6 is kept as flags.
     */
    public RadiosKt$$ExternalSyntheticLambda1(boolean arg0, String arg1, String arg2, Modifier arg3, Function0 arg4, int arg5, int arg6) {
        this.classId = 0;
        this.boolArg = arg0;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.thirdArg = arg3;
        this.callback = arg4;
        this.flags = arg6;
    }

    /**
     * For the checkbox, the modifier goes in thirdArg, the toggle state in firstArg and the colors
     * in secondArg.
     */
    public RadiosKt$$ExternalSyntheticLambda1(Modifier arg0, boolean arg1, ToggleableState arg2, CheckboxColors arg3, Function0 arg4, int arg5) {
        this.classId = 1;
        this.thirdArg = arg0;
        this.boolArg = arg1;
        this.firstArg = arg2;
        this.secondArg = arg3;
        this.callback = arg4;
        this.flags = arg5;
    }

    /**
     * For the calendar dialog, the dialog state goes in firstArg, the Function5 in secondArg and
     * the selection in thirdArg.
     */
    public RadiosKt$$ExternalSyntheticLambda1(DialogState arg0, Function5 arg1, boolean arg2, DateTimeSelection arg3, Function1 arg4, int arg5) {
        this.classId = 2;
        this.firstArg = arg0;
        this.secondArg = arg1;
        this.boolArg = arg2;
        this.thirdArg = arg3;
        this.callback = arg4;
        this.flags = arg5;
    }

    /**
     * callback holds arg3 and thirdArg holds arg4; the default branch reads them back in that same
     * order to restore the original argument positions.
     */
    public RadiosKt$$ExternalSyntheticLambda1(boolean arg0, Function1 arg1, Permission arg2, Function0 arg3, Function0 arg4, int arg5) {
        this.classId = 3;
        this.boolArg = arg0;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.callback = arg3;
        this.thirdArg = arg4;
        this.flags = arg5;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int id = this.classId;
        int i = this.flags;
        Unit unit = Unit.INSTANCE;
        Object object = this.thirdArg;
        Function function = this.callback;
        Object object2 = this.secondArg;
        Object object3 = this.firstArg;
        switch (id) {
            case 0: {
                String str = (String) object3;
                String str2 = (String) object2;
                Modifier modifier = (Modifier) object;
                Function0 function0 = (Function0) function;
                GapComposer composer = (GapComposer) p0;
                // Changed flags come from updateChangedFlags(1), and the saved flags are passed
                // unchanged as a separate final argument.
                FieldsKt.PrimaryRadio(this.boolArg, str, str2, modifier, function0, composer, Stack.updateChangedFlags(1), this.flags);
                return unit;
            }
            case 1:
                // The saved flags are ORed with 1 before updating; for example, flags=6 becomes 7.
                SwitchKt.CheckboxImpl((Modifier) object, this.boolArg, (ToggleableState) object3, (CheckboxColors) object2, (Function0) function, (GapComposer) p0, Stack.updateChangedFlags(i | 1));
                return unit;
            case 2:
                TimeDialogKt.CalendarDialog((DialogState) object3, (Function5) object2, this.boolArg, (DateTimeSelection) object, (Function1) function, (GapComposer) p0, Stack.updateChangedFlags(i | 1));
                return unit;
            // Every classId other than 0–2 lands here, including 3.
            default: {
                boolean z = this.boolArg;
                Function1 function1 = (Function1) object3;
                Permission permission = (Permission) object2;
                Function0 function02 = (Function0) function;
                // function02 comes from callback (arg3) and function03 from thirdArg (arg4),
                // matching the parameter order OpenAppSettingsDialog expects.
                Function0 function03 = (Function0) object;
                TimeDialogKt.OpenAppSettingsDialog(z, function1, permission, function02, function03, (GapComposer) p0, Stack.updateChangedFlags(i | 1));
                return unit;
            }
        }
    }
}
