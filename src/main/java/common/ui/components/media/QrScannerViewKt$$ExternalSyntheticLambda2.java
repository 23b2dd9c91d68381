/*
 * Captures the arguments of six different composable calls in one Function2 that takes a composer
 * and a changed value, then replays the call chosen by $r8$classId. The calls are QrScannerView,
 * LazyLayoutPinnableItem, FloatingAddButton, EmptyListStub, AppealListItemBottom and
 * TicketListItemBottom. The constructors fill the shared f$ fields in the order each case later
 * reads them, so a field's meaning depends on the id. The incoming changed argument is unboxed,
 * but its value is dropped; the flags passed on come from the captured fields.
 */
package common.ui.components.media;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.google.android.gms.internal.mlkit_vision_common.zzkd;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.mohamedrejeb.richeditor.utils.SpanStyleExtKt;

import common.ui.components.other.ErrorTipKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.TypesJVMKt;

import services.appeal.AppealPayload;
import services.ticket.TicketPayload;

public final class QrScannerViewKt$$ExternalSyntheticLambda2 implements Function2 {
    public final int $r8$classId;
    /**
     * f$0, f$1 and f$2 hold the call's first three arguments, f$3 the captured changed value and
     * f$4 the defaults mask. Id 1 is the exception: there f$3 is the item index and f$4 the
     * changed value.
     */
    public final Object f$1;
    public final Object f$0;
    public final Object f$2;
    public final int f$3;
    public final int f$4;

    /**
     * Always sets id 1, the pinnable lazy-layout item, which takes no defaults mask.
     */
    public QrScannerViewKt$$ExternalSyntheticLambda2(Object key, int index, LazyLayoutPinnedItemList pinnedItemList,
            ComposableLambdaImpl content, int changed) {
        this.$r8$classId = 1;
        this.f$0 = key;
        this.f$3 = index;
        this.f$1 = pinnedItemList;
        this.f$2 = content;
        this.f$4 = changed;
    }

    /**
     * Takes the id from the caller. It serves calls whose first two arguments sit in f$0 and f$1
     * and whose function sits in f$2, which is how cases 0 and 2 read them.
     */
    public QrScannerViewKt$$ExternalSyntheticLambda2(Object first, Object second, Function callback, int changed,
            int defaults, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
        this.f$2 = callback;
        this.f$3 = changed;
        this.f$4 = defaults;
    }

    /**
     * Stores modifier in f$1 and callback in f$2, which matches the order in which case 4 and the
     * default case read them back.
     */
    public QrScannerViewKt$$ExternalSyntheticLambda2(Object payload, Function1 callback, Modifier modifier,
            int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.f$0 = payload;
        this.f$2 = callback;
        this.f$1 = modifier;
        this.f$3 = changed;
        this.f$4 = defaults;
    }

    /**
     * Always sets id 3. Text goes to f$0 and icon to f$1, and case 3 reads them back crossed to
     * call EmptyListStub(icon, text, ...).
     */
    public QrScannerViewKt$$ExternalSyntheticLambda2(ImageVector icon, String text, PaddingValues padding,
            int changed, int defaults) {
        this.$r8$classId = 3;
        this.f$1 = icon;
        this.f$0 = text;
        this.f$2 = padding;
        this.f$3 = changed;
        this.f$4 = defaults;
    }

    // $r8$classId selects which composable this restart lambda invokes again
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int changed = this.f$3;
        Object first = this.f$0;
        Unit unit = Unit.INSTANCE;
        Object second = this.f$1;
        Object third = this.f$2;
        switch (this.$r8$classId) {
            case 0: {
                String value = (String) first;
                String label = (String) second;
                Function1 callback = (Function1) third;
                GapComposer composer = (GapComposer) composerObj;
                ((Integer) changedObj).intValue();
                // Each case sets the lowest bit with changed | 1 before calling
                // Stack.updateChangedFlags; a captured changed of 6 is passed in as 7.
                TypesJVMKt.QrScannerView(value, label, callback, composer, Stack.updateChangedFlags(changed | 1), this.f$4);
                return unit;
            }
            case 1: {
                LazyLayoutPinnedItemList pinnedItemList = (LazyLayoutPinnedItemList) second;
                ComposableLambdaImpl content = (ComposableLambdaImpl) third;
                GapComposer composer = (GapComposer) composerObj;
                ((Integer) changedObj).intValue();
                // Here the changed value comes from f$4, because f$3 carries the index.
                int updateChangedFlags = Stack.updateChangedFlags(this.f$4 | 1);
                LazyLayoutKt.LazyLayoutPinnableItem(this.f$0, this.f$3, pinnedItemList, content, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                BoxScope scope = (BoxScope) first;
                Modifier modifier = (Modifier) second;
                Function0 onClick = (Function0) third;
                GapComposer composer = (GapComposer) composerObj;
                ((Integer) changedObj).intValue();
                CustomRemoteModel.FloatingAddButton(scope, modifier, onClick, composer,
                        Stack.updateChangedFlags(changed | 1), this.f$4);
                return unit;
            }
            case 3: {
                ImageVector icon = (ImageVector) second;
                String text = (String) first;
                PaddingValues padding = (PaddingValues) third;
                GapComposer composer = (GapComposer) composerObj;
                ((Integer) changedObj).intValue();
                ErrorTipKt.EmptyListStub(icon, text, padding, composer, Stack.updateChangedFlags(changed | 1), this.f$4);
                return unit;
            }
            case 4: {
                AppealPayload payload = (AppealPayload) first;
                Function1 callback = (Function1) third;
                Modifier modifier = (Modifier) second;
                GapComposer composer = (GapComposer) composerObj;
                ((Integer) changedObj).intValue();
                zzkd.AppealListItemBottom(payload, callback, modifier, composer, Stack.updateChangedFlags(changed | 1),
                        this.f$4);
                return unit;
            }
            // Every id other than 0 to 4 lands here and casts f$0 to TicketPayload, so any other
            // payload type fails with ClassCastException.
            default: {
                TicketPayload payload = (TicketPayload) first;
                Function1 callback = (Function1) third;
                Modifier modifier = (Modifier) second;
                GapComposer composer = (GapComposer) composerObj;
                ((Integer) changedObj).intValue();
                SpanStyleExtKt.TicketListItemBottom(payload, callback, modifier, composer,
                        Stack.updateChangedFlags(changed | 1), this.f$4);
                return unit;
            }
        }
    }
}
