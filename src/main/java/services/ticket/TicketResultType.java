/*
 * Serializable enum in which each constant carries a display label in translate. The serializer
 * from TicketSerializerProvider id 12 writes and reads only the constant name, so labels can
 * change without affecting encoded data.
 */
package services.ticket;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum TicketResultType {
    canceled_client("Отменена заявителем"),
    not("Неисправностей не обнаружено"),
    owner("Неисправность на сетях собственника"),
    repaired("Выполнен ремонт"),
    work_done("Работа выполнена"),
    send_developer("Передано застройщику по гарантии"),
    send_rso("Передана в РСО"),
    repairs_needed("Необходим текущий ремонт"),
    canceled("Отменена или введена по ошибке"),
    out_net("Неисправность на внешних сетях"),
    postponed("Отложена"),
    act_is_created("Составлен акт"),
    other("Другое");

    public static final TicketResultType$Companion Companion = new TicketResultType$Companion();
    /**
     * PUBLICATION mode lets threads racing on first use each build a serializer, but only the
     * first one stored is ever returned.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TicketSerializerProvider(12));
    public final String translate;

    TicketResultType(String translate) {
        this.translate = translate;
    }
}
