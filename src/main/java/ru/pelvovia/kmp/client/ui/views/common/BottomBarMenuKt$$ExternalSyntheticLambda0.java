/*
 * Adapts a stored content lambda so it can be used where row content is expected. invoke receives
 * a RowScopeInstance, a composer and change flags, and records in the flags whether the scope
 * changed. It then either runs the stored content with the scope, the two stored callbacks and the
 * masked flags, or tells the composer to skip the group. Every $r8$classId value leads to the same
 * steps.
 */
package ru.pelvovia.kmp.client.ui.views.common;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BottomBarMenuKt$$ExternalSyntheticLambda0 implements Function3 {
    public final int $r8$classId;
    public final ComposableLambdaImpl f$0;
    public final Function1 f$1;
    public final Function1 f$2;

    public BottomBarMenuKt$$ExternalSyntheticLambda0(int classId, ComposableLambdaImpl content, Function1 firstCallback,
            Function1 secondCallback) {
        this.$r8$classId = classId;
        this.f$0 = content;
        this.f$1 = firstCallback;
        this.f$2 = secondCallback;
    }

    @Override
    public final Object invoke(Object row, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0: {
                RowScopeInstance scope = (RowScopeInstance) row;
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                // Mark whether the row scope changed since the last composition
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                // shouldExecute gets bit 0 of changed and whether changed masked with 0x13 differs
                // from 18. For example, changed 0 becomes 2 or 4 above, and both 2 & 0x13 = 2 and
                // 4 & 0x13 = 0 differ from 18, so the content runs.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // Only the bits under mask 0xe reach the content, so bit 0 and the bits from 4
                    // upward are dropped; for example 23 becomes 6.
                    Integer contentFlags = changed & 0xe;
                    f$0.invoke(scope, f$1, f$2, composer, contentFlags);
                } else {
                    // When skipping, the composer keeps what it recorded for this group and does
                    // not call the content.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                RowScopeInstance scope = (RowScopeInstance) row;
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    Integer contentFlags = changed & 0xe;
                    f$0.invoke(scope, f$1, f$2, composer, contentFlags);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
