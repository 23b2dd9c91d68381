/*
 * Binds a tab to a one-argument callback so the pair can be used where a no-argument action is
 * expected. Invoking it passes the stored ITabInfo to the callback and returns Unit.
 */
package ru.pelvovia.kmp.client.ui.views.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.pelvovia.kmp.client.utilities.help.ITabInfo;

public final class BottomBarMenuKt$$ExternalSyntheticLambda4 implements Function0 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final ITabInfo f$1;

    public BottomBarMenuKt$$ExternalSyntheticLambda4(Function1 callback, ITabInfo tab, int classId) {
        this.$r8$classId = classId;
        this.f$0 = callback;
        this.f$1 = tab;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ITabInfo tab = f$1;
        Function1 callback = f$0;
        // Both branches make the same call, so the result never depends on $r8$classId.
        switch (this.$r8$classId) {
            case 0: {
                callback.invoke(tab);
                return unit;
            }
            default: {
                callback.invoke(tab);
                return unit;
            }
        }
    }
}
