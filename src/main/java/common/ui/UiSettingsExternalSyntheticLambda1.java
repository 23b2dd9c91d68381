/*
 * Gathers many unrelated no-argument function bodies behind one Function0, picked by the integer
 * fixed at construction. Most bodies build kotlinx.serialization serializers for enums and for
 * hash sets used by network and payload types. Others return a constant, null, Unit, a mutable
 * state holding an empty string, or the whole milliseconds elapsed since a start mark. Cases that
 * call new build a fresh object on every call.
 */
package common.ui;

import androidx.compose.runtime.Stack;

import com.mohamedrejeb.richeditor.model.history.RichTextHistory;

import common.network.Api;
import common.network.TokenProvider;
import common.payloads.PelvoviaAppName;
import common.payloads.PelvoviaIssueField;
import common.payloads.RestCriteria;
import common.payloads.RestOrder;
import common.payloads.RestQuery;
import common.payloads.RestValueSerializer;
import common.support.permissions.ChatAuthority;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;
import kotlin.time.TimeSource$Monotonic$ValueTimeMark;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.HashSetSerializer;
import kotlinx.serialization.internal.StringSerializer;

/* Several no-argument lambdas merged into one class; switching_field selects the body. */
public final class UiSettingsExternalSyntheticLambda1 implements Function0 {
    /**
     * Final, so an instance always returns the same kind of value.
     */
    public final int switching_field;

    public UiSettingsExternalSyntheticLambda1(int switching_field) {
        this.switching_field = switching_field;
    }

    @Override
    public final Object invoke() {
        // Numbers 0 to 28 have their own case; any other value returns Unit.
        switch (this.switching_field) {
            case 0:
                return true;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                // Truncates to whole milliseconds, so 1.9 ms elapsed since RichTextHistory.Start
                // gives 1; the result is boxed as a Long.
                return Long.valueOf(Duration.getInWholeMilliseconds_impl(TimeSource$Monotonic$ValueTimeMark.elapsedNow_UwyO8pc(RichTextHistory.Start)));
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                // Cases 7, 8, 9 and 11 use the first argument as the serial name and encode each
                // value by its constant name.
                return new EnumSerializer("common.network.Api.Companion.DefaultPelvoviaApiTimeout", Api.Companion.DefaultPelvoviaApiTimeout.values());
            case 8:
                return new EnumSerializer("common.network.Api.Companion.Mode", Api.Companion.Mode.values());
            case 9:
                return new EnumSerializer("common.network.Api.Companion.ServiceConnectionType", Api.Companion.ServiceConnectionType.values());
            case 10:
                return null;
            case 11:
                return new EnumSerializer("common.network.TokenProvider.TokenType", TokenProvider.TokenType.values());
            case 12:
                // Serial names pair with values() by position, so the array needs exactly as many
                // entries as the enum, in the same order; the nulls mean no extra annotations on
                // any entry.
                return EnumsKt.createAnnotatedEnumSerializer("common.payloads.PelvoviaAppName",
                        PelvoviaAppName.values(),
                        new String[]{"ru.pelvovia.app.developer.staff", "ru.pelvovia.app.developer",
                        "ru.pelvovia.app.employee", "ru.pelvovia.app.client", "undefinedApp"},
                        new Annotation[][]{null, null, null, null, null});
            case 13:
                // Cases 13 and 14 build identical serializers; case 20 differs only in the integer
                // argument.
                return new HashSetSerializer(StringSerializer.INSTANCE, 2);
            case 14:
                return new HashSetSerializer(StringSerializer.INSTANCE, 2);
            case 15:
                return new HashSetSerializer(PelvoviaIssueField.Companion.serializer(), 1);
            case 16:
                // Cases 16 and 22 return the companion serializers, while cases 18 and 23 build
                // annotated serializers for the same enums directly.
                return RestCriteria.Operator.Companion.serializer();
            case 17:
                return new RestValueSerializer(0);
            case 18:
                // Each operator encodes as its listed string, so the first constant is written as
                // "=" and the eighth as "is not null"; decoding maps those strings back.
                return EnumsKt.createAnnotatedEnumSerializer("common.payloads.RestCriteria.Operator",
                        RestCriteria.Operator.values(),
                        new String[]{"=", "<>", "like", "ilike", "in", "not in", "is null", "is not null", ">=", ">",
                        "<=", "<"},
                        new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null});
            case 19:
                return new HashSetSerializer(RestOrder.Companion.serializer(), 1);
            case 20:
                return new HashSetSerializer(StringSerializer.INSTANCE, 1);
            case 21:
                return new HashSetSerializer(RestCriteria.Companion.serializer(), 1);
            case 22:
                return RestQuery.RestQueryOperator.Companion.serializer();
            case 23:
                // Two constants, mapped to "AND" and "OR" in declaration order.
                return EnumsKt.createAnnotatedEnumSerializer("common.payloads.RestQuery.RestQueryOperator",
                        RestQuery.RestQueryOperator.values(), new String[]{"AND", "OR"}, new Annotation[][]{null, null});
            case 24:
                // Seven permission constants, mapped in order to the dotted strings used in their
                // encoded form.
                return EnumsKt.createAnnotatedEnumSerializer("common.support.permissions.ChatAuthority",
                        ChatAuthority.values(),
                        new String[]{"chatroom-service.view_chat", "chatroom-service.view_list_support_namespaces",
                        "chatroom-service.edit_all_list_support_namespaces",
                        "chatroom-service.create_support_namespaces", "chatroom-service.create_support_group",
                        "chatroom-service.group.create_simple", "chatroom-service.group.create_p2p"},
                        new Annotation[][]{null, null, null, null, null, null, null});
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                // A new state holding an empty string on every call, so callers never share one
                // instance.
                return Stack.mutableStateOf$default("");
            default:
                return Unit.INSTANCE;
        }
    }
}
