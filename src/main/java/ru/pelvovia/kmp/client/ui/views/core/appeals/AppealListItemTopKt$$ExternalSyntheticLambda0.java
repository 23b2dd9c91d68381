/*
 * Holds the inputs of one list-item header call, namely a payload, a boolean and two flag ints, so
 * the call can be repeated with a composer. With $r8$classId 0 the payload is cast to
 * AppealPayload and passed to zzke.AppealListItemTop. Any other id casts it to TicketPayload and
 * calls AccompanistWebViewKt.TicketListItemTop.
 */
package ru.pelvovia.kmp.client.ui.views.core.appeals;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;

import com.google.android.gms.internal.mlkit_vision_common.zzke;
import com.multiplatform.webview.web.AccompanistWebViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import services.appeal.AppealPayload;
import services.ticket.TicketPayload;

public final class AppealListItemTopKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int $r8$classId;
    /**
     * This field is typed as Object because it holds either kind of payload. A value that does not
     * match the branch chosen by $r8$classId fails its cast with ClassCastException.
     */
    public final Object f$0;
    public final boolean f$1;
    public final int f$2;
    public final int f$3;

    public AppealListItemTopKt$$ExternalSyntheticLambda0(Object data, boolean flag, int changedFlags, int otherFlags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = data;
        this.f$1 = flag;
        this.f$2 = changedFlags;
        this.f$3 = otherFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int otherFlags = f$3;
        int changedFlags = f$2;
        boolean flag = f$1;
        Object data = f$0;
        switch (this.$r8$classId) {
            case 0: {
                AppealPayload payload = (AppealPayload) data;
                GapComposer composer = (GapComposer) composerArg;
                // Only the first flag int gets bit 0 set and goes through
                // Stack.updateChangedFlags; the second is passed unchanged. For example,
                // changedFlags 4 becomes 5 before the update, while otherFlags 2 stays 2.
                zzke.AppealListItemTop(payload, flag, composer, Stack.updateChangedFlags(changedFlags | 1), otherFlags);
                return unit;
            }
            default: {
                TicketPayload payload = (TicketPayload) data;
                GapComposer composer = (GapComposer) composerArg;
                AccompanistWebViewKt.TicketListItemTop(payload, flag, composer, Stack.updateChangedFlags(changedFlags | 1), otherFlags);
                return unit;
            }
        }
    }
}
