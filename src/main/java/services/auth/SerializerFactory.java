/*
 * Supplies kotlinx serializers for enums and set types, chosen by the integer id given at
 * construction. Each enum's cached Lazy holds one SerializerFactory and calls invoke on first use.
 * Enum ids build the serializer directly, while other ids return companion serializers, which read
 * those same Lazy values. Nothing is shared beyond the immutable id, so repeated invokes just
 * build new instances.
 */
package services.auth;

import common.support.permissions.ChatAuthority;
import common.support.permissions.ServiceAuthority;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.HashSetSerializer;
import kotlinx.serialization.internal.StringSerializer;

import services.appeal.AppealGisStatus;
import services.appeal.AppealPriority;
import services.appeal.AppealSource;
import services.appeal.AppealStatus;
import services.chat.enums.ChatEventType;
import services.chat.enums.ChatGroupType;
import services.chat.enums.ChatMessageType;
import services.chat.enums.ChatNamespaceQuestionType;
import services.chat.enums.ChatProfileStatus;
import services.chat.enums.ChatStatus;
import services.chat.enums.ChatType;
import services.chat.responses.entities.ChatGroupPayload;
import services.chat.responses.entities.ChatMessagePayload;

// Builds the serializer selected by id
public final class SerializerFactory implements Function0 {
    /**
     * Ids 0 to 28 select specific cases; any other value, negatives included, falls through to
     * default.
     */
    public final int id;

    public SerializerFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Ids used by an enum's own Lazy (0, 7, 8, 9, 13 to 19) must construct the serializer
        // here, because calling that enum's Companion would re-enter the Lazy being initialized
        // and recurse without end.
        switch (id) {
            case 0:
                // Names pair with FcmProjectId.values() by index, so one name per constant in
                // declaration order is required; the null rows give no per-constant annotations.
                // FcmProjectId is a Kotlin enum with the same names as SerialName, so its own
                // serializer no longer comes from here.
                return EnumsKt.createAnnotatedEnumSerializer(
                        "services.auth.FcmProjectId",
                        FcmProjectId.values(),
                        new String[]{
                                "firebase-pelvovia",
                                "pelvovia-2",
                                "pelvovia-employee",
                                "pelvovia-developer",
                                "pelvovia-developer-staff"
                        },
                        new Annotation[][]{null, null, null, null, null},
                        null
                );
            case 1:
                // Reads the AppealStatus Lazy, which runs case 9 on first use; ids 2 and 3 reach
                // cases 7 and 8 the same way.
                return AppealStatus.Companion.serializer();
            case 2:
                return AppealPriority.Companion.serializer();
            case 3:
                return AppealSource.Companion.serializer();
            case 4:
                return AppealGisStatus.Companion.serializer();
            case 5:
                // Set of strings; ids 6, 10, 20, 21, 23 and 24 build the same serializer, each as
                // a new instance.
                return new HashSetSerializer(StringSerializer.INSTANCE);
            case 6:
                return new HashSetSerializer(StringSerializer.INSTANCE);
            case 7:
                AppealPriority[] priorities = AppealPriority.values();
                // EnumSerializer encodes each constant by its declared name, so normal, high and
                // critical are written as exactly those strings.
                return new EnumSerializer("services.appeal.AppealPriority", priorities);
            case 8:
                AppealSource[] sourceStatuses = AppealSource.values();
                return new EnumSerializer("services.appeal.AppealSource", sourceStatuses);
            case 9:
                AppealStatus[] statuses = AppealStatus.values();
                return new EnumSerializer("services.appeal.AppealStatus", statuses);
            case 10:
                return new HashSetSerializer(StringSerializer.INSTANCE);
            case 11:
                // Returns the same cached AppealSource serializer as id 3.
                return AppealSource.Companion.serializer();
            case 12:
                return FcmProjectId.Companion.serializer();
            case 13:
                ChatEventType[] eventTypes = ChatEventType.values();
                return new EnumSerializer("services.chat.enums.ChatEventType", eventTypes);
            case 14:
                ChatGroupType[] groupTypes = ChatGroupType.values();
                return new EnumSerializer("services.chat.enums.ChatGroupType", groupTypes);
            case 15:
                // Constants are camel case but wire names use underscores, for example leaveGroup
                // is read and written as "leave_group"; the order must follow the ChatMessageType
                // declaration.
                return EnumsKt.createAnnotatedEnumSerializer("services.chat.enums.ChatMessageType",
                        ChatMessageType.values(), new String[]{"leave_group", "add_in_group", "simple"},
                        new Annotation[][]{null, null, null}, null);
            case 16:
                ChatNamespaceQuestionType[] namespaceStatuses = ChatNamespaceQuestionType.values();
                return new EnumSerializer("services.chat.enums.ChatNamespaceQuestionType", namespaceStatuses);
            case 17:
                ChatProfileStatus[] profileStatuses = ChatProfileStatus.values();
                return new EnumSerializer("services.chat.enums.ChatProfileStatus", profileStatuses);
            case 18:
                ChatStatus[] chatStatuses = ChatStatus.values();
                return new EnumSerializer("services.chat.enums.ChatStatus", chatStatuses);
            case 19:
                ChatType[] chatTypes = ChatType.values();
                return new EnumSerializer("services.chat.enums.ChatType", chatTypes);
            case 20:
                return new HashSetSerializer(StringSerializer.INSTANCE);
            case 21:
                return new HashSetSerializer(StringSerializer.INSTANCE);
            case 22:
                // Reads the ChatType Lazy, which runs case 19; case 28 does the same for
                // ChatGroupType through case 14.
                return ChatType.Companion.serializer();
            case 23:
                return new HashSetSerializer(StringSerializer.INSTANCE);
            case 24:
                return new HashSetSerializer(StringSerializer.INSTANCE);
            case 25:
                // Set of chat message payloads using the payload's own serializer; id 26 builds
                // the same thing.
                return new HashSetSerializer(ChatMessagePayload.Companion.serializer());
            case 26:
                return new HashSetSerializer(ChatMessagePayload.Companion.serializer());
            case 27:
                return new HashSetSerializer(ChatGroupPayload.ChatUser.Companion.serializer());
            case 28:
                return ChatGroupType.Companion.serializer();
            default:
                // Fallback for every unlisted id: a set of ServiceAuthority values whose
                // serializer is parameterized by the ChatAuthority serializer.
                return new HashSetSerializer(ServiceAuthority.Companion.serializer(ChatAuthority.Companion.serializer()));
        }
    }
}
