/*
 * Checks the exact JSON the common payloads produce and accept, using a Json configured like the
 * services'. It covers how RestFilter and RestQuery encode, how RestPage decodes, which input
 * forms PelvoviaDateTime reads and the single form it writes, and how
 * CrmString1AsBooleanSerializer behaves on a local class and on CrmOfficePayload. The tests
 * compare whole strings, so key order and left-out defaults both count. No network is involved.
 */
package common.payloads

import common.support.serializers.CrmString1AsBooleanSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import services.crm.companies.CrmOfficePayload

/** The wire form of filters, pages, dates and the CRM's boolean fields, as the services' JSON reads and writes it. */
class WireFormatTest {
    // the services' JSON settings (common/network/Client.kt): defaults are left out of requests
    private val json = Json { ignoreUnknownKeys = true; allowStructuredMapKeys = true; allowSpecialFloatingPointValues = true }

    /**
     * The field has no serializer of its own here, so PelvoviaDateTime's own serialization is what
     * the date test exercises. Because at defaults to null, {"at":null} decodes equal to Dated().
     */
    @Serializable
    data class Dated(val at: PelvoviaDateTime? = null)

    /**
     * The custom serializer lets a JSON string field decode to a Boolean. false is the default
     * when the key is absent.
     */
    @Serializable
    data class Flags(@Serializable(with = CrmString1AsBooleanSerializer::class) val text: Boolean = false)

    @Test
    fun filtersTravelWithoutDefaultsAndWithTheServersOperatorNames() {
        /**
         * encodeDefaults is not turned on, so a filter built with only defaults writes no keys.
         */
        assertEquals("{}", json.encodeToString(RestFilter.serializer(), RestFilter()))
        val filter = RestFilter(page = 2)
        /**
         * Each criterion's key defaults to its field name, as the expected "key":"id" and
         * "key":"name" show.
         */
        filter.query.criteria("id", RestCriteria.Operator.`in`, listOf(1L, 2L))
        filter.query.criteria("name", RestCriteria.Operator.iLike, "лифт")
        // a criterion with the same key replaces the first one instead of adding a second
        filter.query.criteria("id", RestCriteria.Operator.notEqual, 3L)
        /**
         * isNull takes no value, and its encoded criterion has no value key. The OR operator is
         * written as "OR".
         */
        val or = RestQuery(operator = RestQuery.RestQueryOperator.or).apply { criteria("deleted_at", RestCriteria.Operator.isNull) }
        /**
         * A nested query goes in as one criterion holding a query object under the given key, with
         * no field or operator of its own.
         */
        filter.query.criteria(query = or, key = "deleted")
        /**
         * The replaced id criterion keeps first place but now carries the new operator and value.
         * Replacing in place keeps the criterion's position. The operators are written as the
         * server's text, for example notEqual as "<>", iLike as "ilike" and isNull as "is null".
         */
        assertEquals(
            """{"query":{"criteria":[{"field":"id","operator":"<>","value":3,"key":"id"},""" +
                """{"field":"name","operator":"ilike","value":"лифт","key":"name"},""" +
                """{"query":{"criteria":[{"field":"deleted_at","operator":"is null","key":"deleted_at"}],"operator":"OR"},"key":"deleted"}]},"page":2}""",
            json.encodeToString(RestFilter.serializer(), filter),
        )
        /**
         * The page's content serializer is passed in. Decoding succeeds with only content and
         * totalElements present.
         */
        val page = json.decodeFromString(RestPage.serializer(Dated.serializer()), """{"content":[{"at":null}],"totalElements":31}""")
        assertEquals(31L, page.totalElements)
        assertEquals(listOf(Dated()), page.content)
    }

    @Test
    fun datesAreReadInEveryFormTheServersSendAndWrittenAsDateAndZone() {
        val local = LocalDateTime(2025, 3, 5, 14, 7, 9)
        val moscow = TimeZone.of("Europe/Moscow")
        fun read(at: String) = json.decodeFromString(Dated.serializer(), """{"at":$at}""").at
        // The T-separated and space-separated ISO forms both decode to the same local time with no
        // zone.
        assertEquals(PelvoviaDateTime(local, null), read("\"2025-03-05T14:07:09\""))
        assertEquals(PelvoviaDateTime(local, null), read("\"2025-03-05 14:07:09\""))
        // The day-first form has no seconds, so they come out as 0, for example 14:07:00.
        assertEquals(PelvoviaDateTime(LocalDateTime(2025, 3, 5, 14, 7, 0), null), read("\"05.03.2025 14:07\""))
        // The object form is the only input here that names a zone by id.
        assertEquals(PelvoviaDateTime(local, moscow), read("""{"date":"2025-03-05 14:07:09","zone":"Europe/Moscow"}"""))
        // an instant with its offset is shown in that offset's zone
        assertEquals(PelvoviaDateTime(local, TimeZone.of("+03:00")), read("\"2025-03-05T14:07:09+03:00\""))
        // Writing uses the object form, with a space-separated date and the zone id, even though
        // ISO strings are accepted when reading.
        assertEquals(
            """{"at":{"date":"2025-03-05 14:07:09","zone":"Europe/Moscow"}}""",
            json.encodeToString(Dated.serializer(), Dated(at = PelvoviaDateTime(local, moscow))),
        )
    }

    @Test
    fun crmBooleansAreOneOrAnythingElse() {
        // Only "1" decodes to true. "0" and JSON null both decode to false rather than throwing,
        // even though the field is a non-null Boolean.
        assertTrue(json.decodeFromString(Flags.serializer(), """{"text":"1"}""").text)
        assertFalse(json.decodeFromString(Flags.serializer(), """{"text":"0"}""").text)
        assertFalse(json.decodeFromString(Flags.serializer(), """{"text":null}""").text)
        // true is written back as the string "1", not as a JSON boolean.
        assertEquals("""{"text":"1"}""", json.encodeToString(Flags.serializer(), Flags(text = true)))
        // need_record is given as a bare JSON number, not as a string.
        fun office(needRecord: Int) = json.decodeFromString(
            CrmOfficePayload.serializer(),
            """{"id":1,"company_id":2,"name":"Офис","address":"ул. 1","phone":null,"worktime":null,"need_record":$needRecord,"deleted_at":null}""",
        )
        assertTrue(office(1).needRecord)
        assertFalse(office(0).needRecord)
        // The office field is written back as the number 1, whereas Flags writes the string "1".
        assertTrue(json.encodeToString(CrmOfficePayload.serializer(), office(1)).contains("\"need_record\":1"))
    }
}
