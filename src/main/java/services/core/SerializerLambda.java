/*
 * Builds every cached enum and collection serializer in the package family from a single Function0
 * whose behaviour depends on the integer it was constructed with. Each enum's static lazy holder
 * passes its own id, and the first call to getValue() runs invoke() once for that holder. Several
 * ids build equal serializers (1, 5 and 12; 14 and 15; 21 and 23). Other ids only return a
 * companion's cached serializer, so a given id must not be used by the holder it reads from, or
 * the lazy would recurse.
 */
package services.core;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import services.chat.enums.ChatEventType;
import services.chat.enums.ChatMessageType;
import services.chat.enums.ChatNamespaceQuestionType;
import services.chat.enums.ChatProfileStatus;
import services.chat.enums.ChatType;
import services.chat.responses.entities.ChatGroupPayload;
import services.chat.responses.entities.ChatMeClientPayload;
import services.chat.responses.entities.ChatNamespacePayload;
import services.chat.responses.entities.ChatSupportGroupPayload;
import services.crm.CrmFile;
import services.crm.meters.CrmMeterPayload;
import services.crm.news.NewsType;
import services.crm.notices.CrmFindNoticeEnum;
import services.crm.payments.CrmTerminalPayload;

/**
 * Shared factory for lazily created serializers; the id selects which serializer is built.
 */
public final class SerializerLambda implements Function0 {
    /**
     * Fixed at construction and read only by invoke(), so one instance always builds the same kind
     * of serializer.
     */
    public final int $id;

    public SerializerLambda(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        // Ids are matched exactly; any value outside 0 to 28, including a negative one, falls
        // through to default.
        switch (this.$id) {
            case 0:
                // The name array lines up with values() by ordinal, and the null annotation rows
                // mean no extra annotations are attached to each constant.
                return EnumsKt.createAnnotatedEnumSerializer("services.core.CompanyRole", CompanyRole.values(), new String[]{"marketplace_partner", "management_company"}, new Annotation[][]{null, null}, null);
            case 1:
                // Builds a list serializer over strings; every list branch here uses
                // ArrayListSerializer and every map branch LinkedHashMapSerializer.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 2:
                return new ArrayListSerializer(ChatMeClientPayload.Question.Companion.serializer());
            case 3:
                return ChatNamespaceQuestionType.Companion.serializer();
            case 4:
                return new ArrayListSerializer(LongSerializer.INSTANCE);
            case 5:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 6:
                return ChatMessageType.Companion.serializer();
            case 7:
                return ChatType.Companion.serializer();
            case 8:
                return new ArrayListSerializer(ChatNamespacePayload.ChatNamespaceQuestion.Companion.serializer());
            case 9:
                return new ArrayListSerializer(ChatGroupPayload.ChatUser.Companion.serializer());
            case 10:
                return new ArrayListSerializer(ChatNamespaceQuestionType.Companion.serializer());
            case 11:
                return ChatProfileStatus.Companion.serializer();
            case 12:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 13:
                return new ArrayListSerializer(ChatSupportGroupPayload.SupportChatUser.Companion.serializer());
            case 14:
                return ChatEventType.Companion.serializer();
            case 15:
                return ChatEventType.Companion.serializer();
            case 16:
                // A plain EnumSerializer writes each constant under its declared Java name, unlike
                // the annotated variants used in cases 0 and 17.
                CompanyLocked[] values = CompanyLocked.values();
                return new EnumSerializer("services.core.CompanyLocked", values);
            case 17:
                // A null in the name array keeps that constant's own name, so waterHot encodes as
                // water_hot while electricity stays electricity.
                return EnumsKt.createAnnotatedEnumSerializer("services.core.MeterMetric", MeterMetric.values(), new String[]{"water_hot", "water_cold", null, null, null}, new Annotation[][]{null, null, null, null, null}, null);
            case 18:
                // Returns the serializer already cached by CompanyLocked, which case 16 builds;
                // this branch builds nothing new.
                return CompanyLocked.Companion.serializer();
            case 19:
                return CompanyRole.Companion.serializer();
            case 20:
                return new ArrayListSerializer(LongSerializer.INSTANCE);
            case 21:
                // Delegates to MeterMetric's own serializer, which uses the same names as case 17.
                return MeterMetric.Companion.serializer();
            case 22:
                CrmMeterPayload.MeterValueName[] values2 = CrmMeterPayload.MeterValueName.values();
                return new EnumSerializer("services.crm.meters.CrmMeterPayload.MeterValueName", values2);
            case 23:
                return MeterMetric.Companion.serializer();
            case 24:
                return new ArrayListSerializer(CrmFile.Companion.serializer());
            case 25:
                NewsType[] values3 = NewsType.values();
                return new EnumSerializer("services.crm.news.NewsType", values3);
            case 26:
                CrmFindNoticeEnum[] values4 = CrmFindNoticeEnum.values();
                return new EnumSerializer("services.crm.notices.CrmFindNoticeEnum", values4);
            case 27:
                return CrmFindNoticeEnum.Companion.serializer();
            case 28:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, LongSerializer.INSTANCE);
            // Catches every unmatched id, not only 29, so a mistyped id silently yields a
            // CrmTerminalPayload list serializer instead of failing.
            default:
                return new ArrayListSerializer(CrmTerminalPayload.Companion.serializer());
        }
    }
}
