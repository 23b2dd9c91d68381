/*
 * Captures a row scope, a tab, two callbacks and caller flags so that a single menu item can be
 * composed again later with the same inputs. invoke calls TopAppBarKt.TopBarMenuItemWithoutIcon
 * when $r8$classId is 0 and TopAppBarKt.BottomBarMenuItem otherwise. The composer arrives as the
 * first argument of invoke.
 */
package ru.pelvovia.kmp.client.ui.views.common;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.pelvovia.kmp.client.utilities.help.ITabInfo;

public final class BottomBarMenuKt$$ExternalSyntheticLambda5 implements Function2 {
    public final int $r8$classId;
    public final RowScopeInstance f$0;
    public final ITabInfo f$1;
    public final Function1 f$2;
    public final Function1 f$3;
    /**
     * These are the flags supplied by the caller; they are kept so that each later call is built
     * from them.
     */
    public final int f$4;

    public BottomBarMenuKt$$ExternalSyntheticLambda5(RowScopeInstance scope, ITabInfo tab, Function1 firstCallback,
            Function1 secondCallback, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = scope;
        this.f$1 = tab;
        this.f$2 = firstCallback;
        this.f$3 = secondCallback;
        this.f$4 = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int flags = f$4;
        switch (this.$r8$classId) {
            case 0: {
                GapComposer composer = (GapComposer) composerArg;
                // Bit 0 is forced on before the update, so flags 6 become 7. The branch for bottom
                // items does the same.
                int updateChangedFlags = Stack.updateChangedFlags(flags | 1);
                TopAppBarKt.TopBarMenuItemWithoutIcon(f$0, f$1, f$2, f$3, composer, updateChangedFlags);
                return unit;
            }
            default: {
                GapComposer composer = (GapComposer) composerArg;
                int updateChangedFlags = Stack.updateChangedFlags(flags | 1);
                TopAppBarKt.BottomBarMenuItem(f$0, f$1, f$2, f$3, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
