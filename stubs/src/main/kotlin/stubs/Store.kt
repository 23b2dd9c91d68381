// Stand-in data store: generic in-memory entity collections seeded from seed.json, the RestFilter
// engine (paging, operators, nested AND/OR queries, ordering), JSON helpers and the token sessions.
package stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

/** Ends a handler with an HTTP error; the body is the {message, error, error_description} shape the client parses. */
class ApiFail(val status: Int, message: String, val error: String = "bad_request", val body: JsonElement? = null) : Exception(message)

fun fail(message: String, status: Int = 400): Nothing = throw ApiFail(status, message, if (status == 404) "not_found" else "bad_request")
fun notFound(what: String): Nothing = fail("$what не найден(а)", 404)

// ---------------------------------------------------------------- JSON helpers
val JSON = Json { ignoreUnknownKeys = true; explicitNulls = true; encodeDefaults = true; isLenient = true }

fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to js(it.value) })
    is Iterable<*> -> JsonArray(v.map(::js))
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg p: Pair<String, Any?>) = JsonObject(linkedMapOf(*p.map { it.first to js(it.second) }.toTypedArray()))
fun JsonObject.with(vararg p: Pair<String, Any?>) = JsonObject(LinkedHashMap(this).apply { p.forEach { put(it.first, js(it.second)) } })
fun JsonObject.merge(o: Map<String, JsonElement>) = JsonObject(LinkedHashMap(this).apply { putAll(o) })
fun JsonObject.without(vararg keys: String) = JsonObject(filterKeys { it !in keys })
/** Public view: internal keys start with '_'. */
fun JsonObject.pub() = JsonObject(filterKeys { !it.startsWith("_") })

fun JsonElement?.prim(): JsonPrimitive? = (this as? JsonPrimitive)?.takeUnless { it is JsonNull }
fun JsonElement?.str(): String? = prim()?.content
fun JsonElement?.long(): Long? = prim()?.let { it.longOrNull ?: it.doubleOrNull?.toLong() }
fun JsonElement?.dbl(): Double? = prim()?.doubleOrNull
fun JsonElement?.bool(): Boolean? = prim()?.let { it.booleanOrNull ?: it.longOrNull?.let { n -> n != 0L } }
fun JsonElement?.arr(): List<JsonElement> = (this as? JsonArray) ?: emptyList()
fun JsonElement?.o(): JsonObject = (this as? JsonObject) ?: JsonObject(emptyMap())
fun JsonObject.str(k: String) = this[k].str()
fun JsonObject.long(k: String) = this[k].long()
fun JsonObject.dbl(k: String) = this[k].dbl()
fun JsonObject.bool(k: String) = this[k].bool()
fun JsonObject.has(k: String) = this[k] != null && this[k] !is JsonNull

val MOSCOW: ZoneId = ZoneId.of("Europe/Moscow")
private val ISO_SECONDS: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
fun now(): String = LocalDateTime.now(MOSCOW).format(ISO_SECONDS)
fun fmt(t: LocalDateTime): String = t.format(ISO_SECONDS)
/** "yyyy-MM-dd HH:mm:ss" (what the client sends) → ISO local date-time (what the client reads best). */
fun isoDate(s: String?): String? = s?.trim()?.takeIf { it.isNotEmpty() }?.replace(' ', 'T')
fun snake(s: String) = s.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
fun camel(s: String) = s.replace(Regex("_([a-z0-9])")) { it.groupValues[1].uppercase() }
fun phoneDigits(s: String?) = s.orEmpty().filter(Char::isDigit).let { if (it.length == 11 && it.startsWith("8")) "7" + it.drop(1) else it }
fun log(msg: String) = println("stubs: $msg")

// ---------------------------------------------------------------- collections
/**
 * Nullable keys without defaults per collection (the client decodes with explicitNulls, so each must be
 * present even when null): added as null to every seeded or created entity that lacks them.
 */
val SHAPES: Map<String, String> = mapOf(
    "accounts" to "archived_at deleted_at house_id balances",
    "profiles" to "surname name patronymic avatar deleted_at archived_at marketing_consent",
    "staff" to "email phone loginId companyId accountId companyPosition surname name patronymic archivedAt deletedAt",
    "offices" to "phone worktime deleted_at",
    "meters" to "object_id actual_value actual_value_t2 actual_value_t3 prev_value prev_value_t2 prev_value_t3 account_id meter_location next_verify_date",
    "meterValues" to "value value_t2 value_t3 prev_value prev_value_t2 prev_value_t3 metric_name",
    "news" to "company_id preview_text created_at title content",
    "notices" to "account_id company_id send_time content",
    "receptions" to "account_id office_id theme_id office_address office_name theme_name canceler_user_name date_end closed_at",
    "payments" to "account_id destination source sum status transaction_created_at transaction_succeeded_at transaction_canceled_at",
    "tickets" to "rate typeId houseId text closedBy floor parentId accountId createdBy districtId entrance contractorId resultText externalId createdByRole applicantName applicantPhone externalService integrationType source resultType deadline workStartDate closedAt deletedAt files performers resultFiles",
    "ticketComments" to "authorId text externalAuthorName files createdAt",
    "accidents" to "endDate causer files approximateEliminate",
    "appeals" to "houseId accountId parentId typeId gis_status applicantName applicantPhone questionText questionFiles answerText answerFiles rate createdBy createdByRole dateOfAppointment executionEndDate closedAt deletedAt viewedAt closedBy externalId externalService performerId gisGUID customNumber customTheme",
    "appealTypes" to "companyId parentId name deletedAt",
    "files" to "publicPath",
    "categories" to "parent_id mobile_picture desktop_picture",
    "orders" to "manager_id account_id created_at updated_at closed_at",
    "passes" to "account_id house_id note mark plate active_from active_to",
    "devices" to "name place lat lng",
    "namespaces" to "avatar",
    "settlementAccounts" to "abbreviation idInBank bankType receiptComment deletedAt",
    "chatGroups" to "companyId name avatar createdAt deletedAt",
    "supportGroups" to "deletedAt updatedAt",
)

/** One entity collection, keyed by its "id" (numbers or strings), in insertion order. */
class Coll(val name: String) {
    val items = LinkedHashMap<String, JsonObject>()
    private var nextId = 1L
    fun all(): List<JsonObject> = items.values.toList()
    operator fun get(id: Any?): JsonObject? = id?.let { items[(it as? JsonElement)?.str() ?: it.toString()] }
    fun normalise(o: JsonObject): JsonObject {
        val missing = SHAPES[name]?.split(' ')?.filter { it.isNotEmpty() && it !in o } ?: return o
        return if (missing.isEmpty()) o else o.merge(missing.associateWith { JsonNull })
    }
    fun put(o: JsonObject): JsonObject {
        val n = normalise(o)
        val id = n.str("id") ?: error("$name: entity without id")
        (id.toLongOrNull() ?: id.substringAfterLast('-').takeIf { it.length < 12 }?.toLongOrNull())?.let { if (it >= nextId) nextId = it + 1 }
        items[id] = n
        return n
    }
    fun newId(): Long = nextId++
    /** Adds [o] with a fresh numeric id (or "[prefix]-n" when a prefix is given). */
    fun add(o: JsonObject, prefix: String? = null): JsonObject {
        val id = newId()
        return put(JsonObject(linkedMapOf<String, JsonElement>("id" to js(if (prefix == null) id else "$prefix-$id")).apply { putAll(o) }))
    }
    fun update(id: Any?, vararg p: Pair<String, Any?>): JsonObject = put((get(id) ?: notFound("Объект $id")).with(*p))
    fun remove(id: Any?): JsonObject? = id?.let { items.remove((it as? JsonElement)?.str() ?: it.toString()) }
}

/** A signed-in session: the token pair and who it belongs to. */
data class Sess(val loginId: Long, val profileId: Long, val accountId: Long, val companyId: Long,
                val access: String, val refresh: String, val expiresAt: Long)

object Store {
    val lock = Any()
    val colls = LinkedHashMap<String, Coll>()
    operator fun get(name: String): Coll = colls.getOrPut(name) { Coll(name) }
    var company: JsonObject = JsonObject(emptyMap())
    var settings: JsonObject = JsonObject(emptyMap())
    /** File contents by storage id (metadata in the "files" collection). */
    val blobs = HashMap<String, ByteArray>()

    // tokens and the short-lived codes (SMS / e-mail PINs, QR approvals)
    val tokenTtlSeconds = (System.getProperty("stubs.tokenTtl") ?: "3600").toLong()
    val byAccess = HashMap<String, Sess>()
    val byRefresh = HashMap<String, Sess>()
    val pins = HashMap<String, String>()
    val sms = HashMap<String, String>()         // phone digits → the last SMS text (the SMS stand-in's outbox)
    val qrApprovals = HashMap<String, Long>()   // CRM web uuid → profile id
    val qrCodes = HashMap<String, Long>()       // one-time code for grant_type=qr → profile id
    val pushDevices = HashMap<Long, MutableSet<String>>()

    fun load(text: String) {
        val seed = JSON.parseToJsonElement(text).jsonObj()
        company = seed["company"].o()
        settings = seed["settings"].o()
        for ((name, list) in seed) {
            if (list !is JsonArray) continue
            val c = this[name]
            for (e in list) {
                var o = e.o()
                if (name == "files") {   // seeded file contents: "text" or "base64", kept out of the metadata
                    val bytes = o.str("base64")?.let { Base64.getDecoder().decode(it) } ?: o.str("text").orEmpty().toByteArray()
                    blobs[o.str("id")!!] = bytes
                    o = o.without("text", "base64").with("length" to bytes.size.toLong())
                }
                c.put(o)
            }
        }
        log("seeded " + colls.values.joinToString(", ") { "${it.name}=${it.items.size}" })
    }

    fun pin(key: String): String = (1000..9999).random().toString().also { pins[key] = it }

    fun issue(loginId: Long, profileId: Long): Sess {
        val profile = this["profiles"][profileId] ?: fail("Профиль $profileId не найден")
        val account = this["accounts"][profile["account_id"]] ?: fail("Лицевой счёт профиля $profileId не найден")
        val s = Sess(loginId, profileId, account.long("id")!!, account.long("company_id") ?: company.long("id") ?: 0,
            "at-" + UUID.randomUUID(), "rt-" + UUID.randomUUID(), System.currentTimeMillis() + tokenTtlSeconds * 1000)
        byAccess[s.access] = s; byRefresh[s.refresh] = s
        return s
    }
    fun session(access: String?): Sess? = access?.let { byAccess[it] }?.takeIf { it.expiresAt > System.currentTimeMillis() }
    fun revoke(s: Sess) { byAccess.remove(s.access); byRefresh.remove(s.refresh) }
}

fun JsonElement.jsonObj(): JsonObject = this as? JsonObject ?: error("JSON object expected")

// ---------------------------------------------------------------- RestFilter
/** A field of [e] by name or dotted path; a camelCase name also finds its snake_case key and back. */
fun field(e: JsonElement?, path: String): JsonElement? {
    var cur: JsonElement? = e
    for (part in path.split('.')) {
        val o = cur as? JsonObject ?: return null
        cur = o[part] ?: o[snake(part)] ?: o[camel(part)]
    }
    return cur
}

private fun comparable(p: JsonPrimitive): Any {
    if (!p.isString) p.doubleOrNull?.let { return it }
    p.booleanOrNull?.let { if (!p.isString) return it }
    val s = p.content
    s.toDoubleOrNull()?.let { if (s.isNotBlank()) return it }
    // dates: "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-ddTHH:mm:ss" compare alike
    return if (s.length >= 19 && s[10] == ' ' && s[4] == '-') s.replaceRange(10, 11, "T") else s
}

fun compare(a: JsonElement?, b: JsonElement?): Int? {
    val pa = a.prim() ?: return null
    val pb = b.prim() ?: return null
    val x = comparable(pa); val y = comparable(pb)
    return when {
        x is Double && y is Double -> x.compareTo(y)
        x is Boolean && y is Boolean -> x.compareTo(y)
        else -> x.toString().compareTo(y.toString())
    }
}

private fun equal(v: JsonElement?, want: JsonElement?): Boolean {
    if (want == null || want is JsonNull) return v == null || v is JsonNull
    if (v is JsonArray) return v.any { equal(it, want) }
    return compare(v, want) == 0
}

private fun like(v: JsonElement?, pattern: String): Boolean {
    val values = if (v is JsonArray) v.map { it.str() } else listOf(v.str())
    val p = pattern.lowercase()
    val rx = if ('%' in p) Regex(p.split('%').joinToString(".*") { Regex.escape(it) }, RegexOption.DOT_MATCHES_ALL) else null
    return values.any { s -> s != null && (rx?.matches(s.lowercase()) ?: s.lowercase().contains(p)) }
}

/** Evaluates one RestQuery {criteria, operator} against an entity. */
fun matches(e: JsonObject, query: JsonElement?): Boolean {
    val q = query as? JsonObject ?: return true
    val criteria = q["criteria"].arr()
    if (criteria.isEmpty()) return true
    val results = criteria.asSequence().map { criterion(e, it.o()) }
    return if (q.str("operator")?.lowercase() == "or") results.any { it } else results.all { it }
}

private fun criterion(e: JsonObject, c: JsonObject): Boolean {
    val fieldName = c.str("field")
    if (fieldName == null) return matches(e, c["query"])   // a nested query
    val v = field(e, fieldName)
    val want = c["value"]
    val list = (want as? JsonArray)?.toList() ?: listOfNotNull(want?.takeUnless { it is JsonNull })
    val ok = when (c.str("operator") ?: "=") {
        "=", "equal", "eq" -> equal(v, want)
        "<>", "!=", "notEqual" -> !equal(v, want)
        "like", "ilike", "iLike" -> like(v, want.str().orEmpty())
        "in" -> list.any { equal(v, it) }
        "not in", "notIn" -> list.none { equal(v, it) }
        "is null", "isNull" -> v == null || v is JsonNull
        "is not null", "isNotNull" -> v != null && v !is JsonNull
        ">=", "greaterOrEqual" -> (compare(v, want) ?: -1) >= 0
        ">", "greater" -> (compare(v, want) ?: -1) > 0
        "<=", "lessOrEqual" -> (compare(v, want) ?: 1) <= 0
        "<", "less" -> (compare(v, want) ?: 1) < 0
        else -> fail("Неизвестный оператор фильтра: ${c.str("operator")}")
    }
    // a criterion may carry a sub-query too: both must hold
    return ok && (c["query"] == null || c["query"] is JsonNull || matches(e, c["query"]))
}

/** "field", "-field", "field desc", "field,desc", "field:asc" → a comparator. */
fun ordering(specs: List<String>): Comparator<JsonObject> {
    val parts = specs.filter { it.isNotBlank() }.map { spec ->
        val t = spec.trim().split(Regex("[ ,:]+"))
        val desc = t.first().startsWith("-") || t.getOrNull(1)?.lowercase() == "desc"
        t.first().removePrefix("-").removePrefix("+") to desc
    }
    return Comparator { a, b ->
        for ((f, desc) in parts) {
            val va = field(a, f); val vb = field(b, f)
            val r = when {
                va.prim() == null && vb.prim() == null -> 0
                va.prim() == null -> 1
                vb.prim() == null -> -1
                else -> compare(va, vb) ?: 0
            }
            if (r != 0) return@Comparator if (desc) -r else r
        }
        0
    }
}

/**
 * RestFilter {query, order, page, pageCount} → RestPage {content, totalElements}. Missing keys are the
 * client's defaults (it omits them): page 0, pageCount 15, no criteria; [defaultOrder] when no order.
 */
fun page(items: List<JsonObject>, filter: JsonElement?, defaultOrder: String = "-id", view: (JsonObject) -> JsonElement = { it.pub() }): JsonObject {
    val f = filter as? JsonObject ?: JsonObject(emptyMap())
    val pageNo = f.long("page") ?: 0
    val size = (f.long("pageCount") ?: 15).coerceAtLeast(1)
    // RestOrder items ({fields, isAsc}); a plain "field" / "-field" string is read too
    val order = f["order"].arr().flatMap { o ->
        o.str()?.let { listOf(it) } ?: o.o()["fields"].arr().mapNotNull { it.str() }.map { if (o.o().bool("isAsc") == true) it else "-$it" }
    }.ifEmpty { listOf(defaultOrder) }
    val found = items.filter { matches(it, f["query"]) }.sortedWith(ordering(order))
    val from = (pageNo * size).coerceAtMost(found.size.toLong()).toInt()
    val to = (from.toLong() + size).coerceAtMost(found.size.toLong()).toInt()
    return obj("content" to found.subList(from, to).map(view), "totalElements" to found.size.toLong())
}
