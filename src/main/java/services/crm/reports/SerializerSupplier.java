/*
 * Acts as the single factory behind many lazy serializer fields: each caller constructs it with a
 * classId, and the Lazy calls invoke to build the matching serializer. Some cases build an
 * EnumSerializer, an annotated enum serializer, or a list or map serializer around an element
 * serializer. Others return the cached serializer that an enum already exposes through its
 * Companion. Enum lazies such as CrmAppErrorKind's (id 0) and CrmReceptionRecordStatus's (id 17)
 * point at building cases, while ids 19 and 16 read those same lazies back.
 */
package services.crm.reports;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import services.crm.payments.CrmInitializedPaymentPayload;
import services.crm.payments.CrmPaymentPayload;
import services.crm.payments.CrmTerminalPayload;
import services.crm.profiles.CrmProfilePayload;
import services.crm.reception.CrmOfficeScheduleDayPayload;
import services.crm.reception.CrmReceptionRecordStatus;
import services.crm.registration.v2.CanRegisterInCrmV2Response;
import services.marketplace.CreateMarketplaceOrderProductPayload;
import services.marketplace.MarketplaceOrderObject;
import services.marketplace.MarketplaceOrderStatus;
import services.marketplace.ProductType;
import services.storage.StorageFilePayload;

// Builds the serializer selected by classId; used as a lazy serializer initializer.
public final class SerializerSupplier implements Function0 {

    /**
     * This value is fixed at construction and alone decides which branch invoke takes. The ids
     * handed to lazies and the case numbers here must therefore change together.
     */
    public final int classId;

    public SerializerSupplier(int id) {
        this.classId = id;
    }

    /**
     * Each call builds a new object in the constructing cases. A PUBLICATION Lazy may call this
     * more than once when threads race, but it keeps only the first stored result.
     */
    public final Object invoke() {
        switch (classId) {
            case 0:
                return new EnumSerializer("services.crm.reports.CrmAppErrorKind", CrmAppErrorKind.values());
            case 1:
                // Delegating cases read an enum's own Lazy. That Lazy must be backed by a building
                // case, because pointing it at a delegating id would make getValue re-enter its
                // own initializer.
                return CrmInitializedPaymentPayload.PaymentSettings.CommissionType.Companion.serializer();
            case 2:
                return new EnumSerializer("services.crm.payments.CrmInitializedPaymentPayload.PaymentSettings.CommissionType", CrmInitializedPaymentPayload.PaymentSettings.CommissionType.values());
            case 3:
                return CrmPaymentPayload.PaymentSystem.Companion.serializer();
            case 4:
                return CrmPaymentPayload.PaymentOrderType.Companion.serializer();
            case 5:
                return CrmPaymentPayload.PaymentSource.Companion.serializer();
            case 6:
                return CrmPaymentPayload.PaymentStatus.Companion.serializer();
            case 7:
                return new EnumSerializer("services.crm.payments.CrmPaymentPayload.PaymentOrderType", CrmPaymentPayload.PaymentOrderType.values());
            case 8:
                // The JSON names come from the string array, one per constant in values() order,
                // so crm_desktop maps to the first PaymentSource constant. The null entries mean
                // no per-constant annotations.
                return EnumsKt.createAnnotatedEnumSerializer("services.crm.payments.CrmPaymentPayload.PaymentSource", CrmPaymentPayload.PaymentSource.values(), new String[]{"crm_desktop", "crm_mobile", "site", "mobile_app", "max_miniapp"}, new Annotation[][]{null, null, null, null, null}, null);
            case 9:
                return new EnumSerializer("services.crm.payments.CrmPaymentPayload.PaymentStatus", CrmPaymentPayload.PaymentStatus.values());
            case 10:
                return new EnumSerializer("services.crm.payments.CrmPaymentPayload.PaymentSystem", CrmPaymentPayload.PaymentSystem.values());
            case 11:
                // List serializers wrap the element type's own serializer, so each element is
                // encoded exactly like a standalone payload of that type.
                return new ArrayListSerializer(CrmTerminalPayload.Companion.serializer());
            case 12:
                return CrmInitializedPaymentPayload.PaymentSettings.CommissionType.Companion.serializer();
            case 13:
                return CrmPaymentPayload.PaymentSystem.Companion.serializer();
            case 14:
                return new ArrayListSerializer(CrmProfilePayload.AccountRsBalance.Companion.serializer());
            case 15:
                return new ArrayListSerializer(CrmOfficeScheduleDayPayload.CrmOfficeScheduleTime.Companion.serializer());
            case 16:
                return CrmReceptionRecordStatus.Companion.serializer();
            case 17:
                return new EnumSerializer("services.crm.reception.CrmReceptionRecordStatus", CrmReceptionRecordStatus.values());
            case 18:
                return new EnumSerializer("services.crm.registration.v2.CanRegisterInCrmV2Response", CanRegisterInCrmV2Response.values());
            case 19:
                return CrmAppErrorKind.Companion.serializer();
            case 20:
                return new ArrayListSerializer(CrmAppErrorReportPayload.Companion.serializer());
            case 21:
                return new ArrayListSerializer(CrmAppErrorNotePayload.Companion.serializer());
            case 22:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 23:
                // Builds a map with string keys whose values are decoded with the
                // StorageFilePayload serializer. Case 25 builds the same shape.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StorageFilePayload.Companion.serializer());
            case 24:
                return new ArrayListSerializer(CreateMarketplaceOrderProductPayload.Companion.serializer());
            case 25:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StorageFilePayload.Companion.serializer());
            case 26:
                return new EnumSerializer("services.marketplace.ProductType", ProductType.values());
            case 27:
                return MarketplaceOrderStatus.Companion.serializer();
            case 28:
                return new ArrayListSerializer(MarketplaceOrderObject.Companion.serializer());
            default:
                // Every classId outside 0 to 28, negatives included, lands here and gets the
                // MarketplaceOrderStatus EnumSerializer, so an unmatched id yields this serializer
                // and not an exception.
                return new EnumSerializer("services.marketplace.MarketplaceOrderStatus", MarketplaceOrderStatus.values());
        }
    }
}
