// Stand-in route table: every endpoint the client calls on auth, crm (kv/beta), tickets, appeals, chat,
// storage, marketplace, safety, rtmp and calculation, doing the work on the in-memory Store; the payment
// provider, SMS and push are plain stand-ins (unpaid payments; PINs and pushes only written to the log).
package stubs

import io.ktor.http.parseQueryString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import java.net.URLConnection
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.UUID

fun c(name: String) = Store[name]
const val TOKEN_MSG = "Доступ запрещен, проверьте токен"

fun badToken() = ApiFail(401, TOKEN_MSG, "invalid_token")
fun invalidGrant(description: String) =
    ApiFail(400, description, "invalid_grant", obj("error" to "invalid_grant", "error_description" to description, "message" to description))

class RouteTable {
    val list = mutableListOf<Route>()
    fun on(svc: String, method: String, pattern: String, auth: Boolean = true, h: Ctx.() -> Any?) {
        list += Route(svc, method, pattern.split('/').filter { it.isNotEmpty() }, auth, h)
    }
}

// ---------------------------------------------------------------- views and shared helpers
fun shortName(p: JsonObject) = listOfNotNull(p.str("surname"), listOfNotNull(p.str("name"), p.str("patronymic"))
    .joinToString(" ") { it.take(1) + "." }.takeIf { it.isNotEmpty() }).joinToString(" ")

/** CrmProfilePayload: the stored profile joined with its login, personal account and company. */
fun crmProfile(p: JsonObject): JsonObject {
    val acc = c("accounts")[p["account_id"]].o()
    val login = c("logins")[p["login_id"]].o()
    return obj("id" to p["id"], "login_phone" to login["phone"], "login_email" to login["email"], "login_id" to p["login_id"],
        "company_id" to (acc["company_id"] ?: Store.company["id"]), "company_name" to Store.company["name"],
        "surname" to p["surname"], "name" to p["name"], "patronymic" to p["patronymic"],
        "account_id" to p["account_id"], "account_balance" to (acc.dbl("balance") ?: 0.0), "account_balances" to acc["balances"],
        "account_number" to acc["number"], "account_address" to acc["address"],
        "account_archived_at" to acc["archived_at"], "account_deleted_at" to acc["deleted_at"], "avatar" to p["avatar"],
        "deleted_at" to p["deleted_at"], "archived_at" to p["archived_at"], "marketing_consent" to p["marketing_consent"])
}

/** ProfilePayload (tickets auth/profiles/find, chat profiles): residents' profiles plus the staff. */
fun authProfiles(): List<JsonObject> = c("profiles").all().map { p ->
    val login = c("logins")[p["login_id"]].o()
    obj("id" to p["id"], "email" to login["email"], "phone" to login["phone"], "loginId" to p["login_id"],
        "companyId" to (c("accounts")[p["account_id"]].o()["company_id"] ?: Store.company["id"]), "accountId" to p["account_id"],
        "role" to "client", "companyPosition" to null, "surname" to p["surname"], "name" to p["name"], "patronymic" to p["patronymic"],
        "createdAt" to (p["created_at"] ?: now()), "archivedAt" to p["archived_at"], "deletedAt" to p["deleted_at"],
        "avatar" to p["avatar"].o().str("path"), "maxId" to null)
} + c("staff").all().map { it.pub() }

fun chatProfile(a: JsonObject): JsonObject {
    val extra = c("chatProfiles")[a["id"]].o()
    return obj("id" to a["id"], "avatar" to (extra["avatar"] ?: a["avatar"]), "name" to a["name"], "patronymic" to a["patronymic"],
        "surname" to a["surname"], "status" to (extra["status"] ?: js("active")), "archivedAt" to a["archivedAt"], "deletedAt" to a["deletedAt"])
}

fun findLogin(u: String): JsonObject? = c("logins").all().firstOrNull { l ->
    l.str("login").equals(u, true) || l.str("email").equals(u, true) ||
        (phoneDigits(u).length >= 10 && phoneDigits(l.str("phone")) == phoneDigits(u))
}

fun profilesOf(loginId: Long) = c("profiles").all().filter { it.long("login_id") == loginId }
fun activeProfile(p: JsonObject) = !p.has("deleted_at") && !p.has("archived_at") &&
    c("accounts")[p["account_id"]].o().let { !it.has("deleted_at") && !it.has("archived_at") }
fun defaultProfile(loginId: Long): Long =
    profilesOf(loginId).let { ps -> (ps.firstOrNull(::activeProfile) ?: ps.firstOrNull())?.long("id") } ?: fail("Нет профилей для входа")

fun tokenJson(s: Sess) = obj("access_token" to s.access, "refresh_token" to s.refresh, "token_type" to "bearer",
    "expires_in" to Store.tokenTtlSeconds, "accessToken" to s.access, "refreshToken" to s.refresh)

fun push(profileId: Long?, text: String) {
    if (profileId == null) return
    // Only writes a log line naming the profile and its registered device ids, or "none". In this
    // stub nothing reaches a device, unlike a push service, which delivers the text to each
    // registered device. Chat messages and ticket comments call this, so their notifications
    // appear only in the log.
    log("push (not sent) to profile $profileId, devices ${Store.pushDevices[profileId] ?: "none"}: $text")
}

/** Enum values in Kotlin spelling → wire spelling (the client's requests may carry either). */
fun wire(v: String?): String? = when (v) {
    "publicChannel", "privateChannel", "waterHot", "waterCold", "leaveGroup", "addInGroup", "mobileApp", "crmMobile", "crmDesktop", "maxMiniapp" -> snake(v)
    else -> v
}

fun Ctx.profile(): JsonObject = c("profiles")[me.profileId] ?: throw badToken()
fun Ctx.account(): JsonObject = c("accounts")[me.accountId].o()
fun Ctx.login(): JsonObject = c("logins")[me.loginId].o()
/** Owner scope: the entity's [key] is empty (shared) or the caller's account / profile. */
fun Ctx.ofAccount(key: String) = { e: JsonObject -> field(e, key).long().let { it == null || it == me.accountId } }
fun Ctx.ofProfile(key: String) = { e: JsonObject -> field(e, key).long().let { it == null || it == me.profileId } }
fun Ctx.mine(coll: String, id: Any?, scope: (JsonObject) -> Boolean): JsonObject =
    c(coll)[id]?.takeIf(scope) ?: notFound("Объект $id")
fun Ctx.findPage(coll: String, order: String = "-id", scope: (JsonObject) -> Boolean = { true }) =
    page(c(coll).all().filter(scope), body, order)
fun Ctx.list(coll: String, order: String = "-id", scope: (JsonObject) -> Boolean = { true }): JsonArray =
    JsonArray(c(coll).all().filter(scope).sortedWith(ordering(listOf(order))).map { it.pub() })
fun Ctx.need(key: String): JsonElement = b[key]?.takeUnless { it is JsonNull } ?: fail("Не заполнено поле $key")

fun storeFile(name: String, type: String?, bytes: ByteArray, owner: Long?): JsonObject {
    val id = UUID.randomUUID().toString()
    Store.blobs[id] = bytes
    val mime = type?.takeUnless { it.isBlank() || it == "application/octet-stream" }
        ?: URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
    return c("files").put(obj("id" to id, "filename" to name, "length" to bytes.size.toLong(), "publicPath" to null,
        "contentType" to mime, "uploadDate" to now(), "_owner" to owner))
}
fun fileBytes(id: String): Bytes {
    val meta = c("files")[id] ?: notFound("Файл $id")
    return Bytes(Store.blobs[id] ?: ByteArray(0), meta.str("contentType") ?: "application/octet-stream", meta.str("filename"))
}

// ---------------------------------------------------------------- chat domain (shared with the STOMP broker)
object Chat {
    fun users(g: JsonObject): Set<Long> =
        (g["users"].arr().mapNotNull { it.o().long("profileId") } + listOfNotNull(g["queryUser"].o().long("profileId"))).toSet()
    fun supportGroupsOf(uid: Long) = JsonArray(c("supportGroups").all().filter { uid in users(it) }.map { it.pub() })
    fun groupsOf(uid: Long) = JsonArray(c("chatGroups").all().filter { uid in users(it) }.map { it.pub() })
    fun coll(type: String) = when (type) { "support" -> "supportGroups"; "simple" -> "chatGroups"; else -> notFound("Тип чата $type") }
    fun group(type: String, id: String, uid: Long): JsonObject =
        c(coll(type))[id]?.takeIf { uid in users(it) } ?: notFound("Чат $id")
    fun messages(groupId: String) = c("chatMessages").all().filter { it.str("groupId") == groupId }
        .sortedWith(ordering(listOf("createdAt", "_seq")))
    /** message_update to every member's /topic/user.<id> (and a push line in the log). */
    fun announce(g: JsonObject, msg: JsonObject) {
        val envelope = Stomp.chatEnvelope("message_update", msg.pub())
        for (u in users(g)) {
            Stomp.publish("chat", "/topic/user.$u", envelope)
            if (u != msg.long("profileId")) push(u, "Новое сообщение в чате: ${msg.str("text").orEmpty()}")
        }
    }
    fun supportGroupUpdate(g: JsonObject) {
        val envelope = Stomp.chatEnvelope("support_group_update", g.pub())
        for (u in users(g)) Stomp.publish("chat", "/topic/user.$u", envelope)
    }
    fun touch(g: JsonObject, type: String, uid: Long, at: String): JsonObject {
        fun upd(u: JsonElement) = u.o().let { if (it.long("profileId") == uid) it.with("lastActivity" to at, "lastActivityDate" to at) else it }
        var n = g.with("users" to g["users"].arr().map(::upd))
        if (g["queryUser"] is JsonObject) n = n.with("queryUser" to upd(g["queryUser"]!!))
        return c(coll(type)).put(n)
    }
}

// ---------------------------------------------------------------- tickets domain
fun ticketVisibleComment(e: JsonObject, uid: Long) = e.str("channel") != "private_channel" || e.long("authorId") == uid
fun Ctx.myTicketIds() = c("tickets").all().filter(ofAccount("accountId")).mapNotNull { it.long("id") }.toSet()
fun Ctx.unread(ticketIds: Set<Long>): Map<Long, Long> = c("ticketComments").all()
    .filter { it.long("ticketId") in ticketIds && ticketVisibleComment(it, me.profileId) && it.long("authorId") != me.profileId &&
        it["_readBy"].arr().none { r -> r.long() == me.profileId } }
    .groupingBy { it.long("ticketId")!! }.eachCount().mapValues { it.value.toLong() }
fun ticketEvent(ticketId: Long?, action: String, data: JsonElement) {
    val author = c("tickets")[ticketId]?.long("createdBy") ?: return
    Stomp.publish("tickets", "/topic/user.$author", Stomp.ticketEnvelope(action, data))
    if (action == "COMMENT_PUT") push(author, "Новый комментарий в заявке $ticketId")
}

// ---------------------------------------------------------------- registration helpers
fun accountFor(companyId: String?, number: String?, surname: String?): JsonObject =
    c("accounts").all().firstOrNull { a ->
        a.str("number") == number?.trim() && (companyId == null || a.str("company_id") == companyId) &&
            a.str("surname").equals(surname?.trim(), true)
    } ?: fail("Лицевой счёт не найден: проверьте номер счёта и фамилию")

fun passFields(b: JsonObject): Array<Pair<String, Any?>> {
    val s = Store.settings["safety"].o()
    val type = b.str("type") ?: fail("Не выбран тип пропуска")
    val allowed = when (type) {
        "temporal" -> s.bool("allow_citizen_add_time_passes"); "constant" -> s.bool("allow_citizen_add_permanent_passes")
        "one_time" -> s.bool("allow_citizen_add_one_time_passes"); else -> fail("Неизвестный тип пропуска $type")
    }
    if (allowed == false) fail("Управляющая компания не разрешает такие пропуска")
    if (b.str("plate").isNullOrBlank()) fail("Не указан номер автомобиля")
    val from = isoDate(b.str("active_from")); val to = isoDate(b.str("active_to"))
    if (type == "temporal") {
        if (from == null || to == null) fail("Для временного пропуска нужны даты начала и окончания")
        val hours = java.time.Duration.between(java.time.LocalDateTime.parse(from), java.time.LocalDateTime.parse(to)).toHours()
        if (hours < 0) fail("Дата окончания раньше даты начала")
        s.long("max_time_pass_duration_in_hours")?.let { if (hours > it) fail("Пропуск не может действовать дольше $it ч.") }
    }
    return arrayOf("note" to b["note"], "mark" to b["mark"], "plate" to b["plate"], "type" to type,
        "car_type" to (b.str("car_type") ?: "passenger"), "active_from" to from, "active_to" to to, "updated_at" to now())
}

// ---------------------------------------------------------------- the table
val ROUTES: List<Route> = RouteTable().apply {
    // ============================== auth
    on("auth", "POST", "oauth/token", auth = false) {
        val prm = LinkedHashMap<String, String>()
        query.forEach { k, v -> prm[k] = v.joinToString(",") }
        if (contentType.startsWith("application/x-www-form-urlencoded") || (text.contains('=') && !text.trimStart().startsWith("{")))
            parseQueryString(text).forEach { k, v -> prm[k] = v.joinToString(",") }
        val s = when (val grant = prm["grant_type"]) {
            "app", "password" -> {
                val login = findLogin(prm["username"].orEmpty().trim())
                if (login == null || login.str("password") != prm["password"].orEmpty().trim()) throw invalidGrant("Bad credentials")
                val lid = login.long("id")!!
                val pid = prm["profile"]?.toLongOrNull()?.also { p -> if (profilesOf(lid).none { it.long("id") == p }) throw invalidGrant("Profile $p is not yours") }
                Store.issue(lid, pid ?: defaultProfile(lid))
            }
            "refresh_token" -> {
                val old = Store.byRefresh[prm["refresh_token"]] ?: throw invalidGrant("Invalid refresh token")
                Store.byRefresh.remove(old.refresh)   // one use; the old access token lives out its time
                Store.issue(old.loginId, old.profileId)
            }
            "switch_profile" -> {
                val cur = Store.session(prm["token"]) ?: throw badToken()
                val pid = prm["profile_id"]?.toLongOrNull() ?: throw invalidGrant("profile_id is missing")
                if (profilesOf(cur.loginId).none { it.long("id") == pid }) throw invalidGrant("Profile $pid is not yours")
                Store.issue(cur.loginId, pid)
            }
            "qr" -> {
                val code = prm["code"].orEmpty()
                val pid = Store.qrCodes.remove(code)
                    ?: c("logins").all().firstOrNull { it.str("qr") == code }?.let { defaultProfile(it.long("id")!!) }
                    ?: throw invalidGrant("Invalid QR code")
                Store.issue(c("profiles")[pid]!!.long("login_id")!!, pid)
            }
            else -> throw ApiFail(400, "Unsupported grant type $grant", "unsupported_grant_type",
                obj("error" to "unsupported_grant_type", "error_description" to "Unsupported grant type: $grant"))
        }
        log("token for login ${s.loginId}, profile ${s.profileId} (${prm["grant_type"]})")
        tokenJson(s)
    }
    on("auth", "POST", "oauth/logout") { Store.revoke(me); Unit }

    // ============================== crm: profile, company, settings
    on("crm", "GET", "users/client") { crmProfile(profile()) }
    on("crm", "GET", "users/client/profiles") { JsonArray(profilesOf(me.loginId).map(::crmProfile)) }
    on("crm", "GET", "users/client/remove_profile/{id}") {
        val p = profilesOf(me.loginId).firstOrNull { it.long("id") == pl("id") } ?: notFound("Профиль ${p("id")}")
        c("profiles").remove(p["id"]); Unit
    }
    on("crm", "POST", "users/add") {
        val acc = accountFor(b.str("company"), b.str("account"), b.str("surname"))
        if (profilesOf(me.loginId).any { it.long("account_id") == acc.long("id") }) fail("Этот лицевой счёт уже добавлен")
        val mine = profile()
        c("profiles").add(obj("login_id" to me.loginId, "account_id" to acc["id"], "surname" to acc["surname"],
            "name" to mine["name"], "patronymic" to mine["patronymic"], "marketing_consent" to mine["marketing_consent"], "created_at" to now()))
        Unit
    }
    on("crm", "POST", "users/profile_edit") {
        val p = profile()
        val changes = mutableListOf<Pair<String, Any?>>()
        if (b.bool("remove_avatar") == true) changes += "avatar" to null
        b["avatar"].long()?.let { id -> changes += "avatar" to (c("crmFiles")[id]?.pub() ?: notFound("Файл $id")) }
        if (b.containsKey("marketing_consent")) changes += "marketing_consent" to b["marketing_consent"].bool()
        c("profiles").put(p.with(*changes.toTypedArray())); Unit
    }
    on("crm", "POST", "users/login_edit") {
        // as the client asks: e-mail and password change at once; a new phone needs the SMS code that
        // registration/get_code sent to it
        val login = login()
        val ch = mutableListOf<Pair<String, Any?>>()
        b.str("phone")?.let { phone ->
            val key = "phone:${phoneDigits(phone)}"
            if (Store.pins[key] == null || Store.pins[key] != b.str("code")) fail("Неверный код подтверждения")
            Store.pins.remove(key)
            ch += "phone" to phone
        }
        b.str("email")?.let { e -> if (c("logins").all().any { it.str("email").equals(e, true) && it["id"] != login["id"] }) fail("E-mail уже занят"); ch += "email" to e }
        b.str("password")?.let { if (it != b.str("password_confirm")) fail("Пароли не совпадают"); ch += "password" to it }
        c("logins").put(login.with(*ch.toTypedArray()))
        val l = c("logins")[me.loginId].o()
        obj("id" to l["id"], "email" to (l.str("email") ?: ""), "phone" to (l.str("phone") ?: ""))
    }
    on("crm", "POST", "files/upload/company_logo_avatars") {
        val part = multipart().firstOrNull() ?: fail("Файл не передан")
        val f = storeFile(part.filename ?: "avatar", part.type, part.bytes, me.profileId)
        val crm = c("crmFiles").add(obj("path" to "avatars/${f.str("id")}/${f.str("filename")}", "company_id" to me.companyId,
            "name" to f["filename"], "table_name" to "users", "property" to "avatar", "size" to f.long("length").toString(),
            "created_at" to now(), "_file" to f["id"]))
        obj("id" to crm["id"], "name" to crm["name"], "size" to crm["size"], "preview" to "https://$host/storage/${crm.str("path")}")
    }
    on("crm", "GET", "companies") { Store.company }
    on("crm", "GET", "companies/offices") { list("offices", "id") { it.long("company_id") == me.companyId && !it.has("deleted_at") } }
    on("crm", "POST", "companies/get_companies", auth = false) {
        val search = b.str("search")?.lowercase()
        val ids = b["companies"].arr().mapNotNull { it.long() ?: it.o().long("id") }
        JsonArray(listOf(Store.company).filter { co ->
            (ids.isEmpty() || co.long("id") in ids) &&
                (search.isNullOrBlank() || co.str("name").orEmpty().lowercase().contains(search) || co.str("inn").orEmpty().contains(search))
        }.map { obj("id" to it["id"], "name" to it["name"], "inn" to it["inn"]) })
    }
    on("crm", "GET", "mobile-app/settings") { Store.settings["mobileApp"] ?: obj("staff_settings" to obj(), "services_settings" to obj()) }
    on("crm", "GET", "features-to-be-released") { Store.settings["features"] ?: obj() }
    on("crm", "GET", "versions/client-mobile-app/minimal_v2") { Store.settings["minimalVersion"] ?: obj("appCodeVersion" to 1, "appNameVersion" to "1.0") }
    on("crm", "POST", "pushParams") {
        val prm = b["params"].o()
        Store.pushDevices.getOrPut(me.profileId) { mutableSetOf() } += prm.str("DEVICE_ID") ?: prm.str("deviceId") ?: "?"
        // The device id is kept in Store.pushDevices only so that push can name it in its log
        // line. In this stub no notification is ever delivered to that device, unlike a real push
        // registration. Without a device id in the params, the placeholder "?" is stored.
        log("push registration (kept, nothing is ever sent): profile ${me.profileId}, $prm"); Unit
    }
    on("crm", "GET", "removePushParams", auth = false) {
        sess?.let { s -> Store.pushDevices[s.profileId]?.remove(query["device_id"]) }
        log("push unregistration: device ${query["device_id"]}"); Unit
    }
    on("crm", "POST", "app_errors/report") { log("error reports from profile ${me.profileId}: ${b["reports"].arr().size}"); obj("notes" to JsonArray(emptyList())) }
    on("crm", "POST", "app_errors/report/anonymous", auth = false) { log("anonymous error reports: ${b["reports"].arr().size}"); obj("notes" to JsonArray(emptyList())) }

    // ============================== crm: registration, password restore, QR
    on("crm", "POST", "registration/check_ls", auth = false) { accountFor(b.str("company_id"), b.str("account"), b.str("surname")); Unit }
    on("crm", "POST", "registration/v2/can_register", auth = false) {
        accountFor(b.str("company_id") ?: b.str("companyId"), b.str("account"), b.str("surname"))
        if (findLogin(b.str("email").orEmpty()) != null) fail("Пользователь с таким e-mail уже зарегистрирован")
        Raw(if (b.str("phone").isNullOrBlank()) "allowed" else "needPhoneConfirmation")
    }
    on("crm", "POST", "registration/get_code", auth = false) {
        val phone = phoneDigits(need("phone").str())
        if (phone.length < 10) fail("Неверный номер телефона")
        Store.sms[phone] = "код подтверждения ${Store.pin("phone:$phone")}"
        // The code is kept in Store.pins under phone:<digits>, where login_edit and v2/register
        // check it, and the text goes into Store.sms for the outbox route below. In this stub the
        // message only goes to the log, unlike an SMS gateway, which delivers it to the phone.
        log("SMS (not sent) to +$phone: ${Store.sms[phone]}"); Unit
    }
    // the SMS stand-in's outbox: the last message to a phone, for the tests that type its code
    on("crm", "GET", "stand-in/sms/{phone}", auth = false) { Raw(Store.sms[phoneDigits(p("phone"))] ?: notFound("SMS на ${p("phone")}")) }
    on("crm", "POST", "registration/v2/register", auth = false) {
        val acc = accountFor(b.str("company_id") ?: b.str("companyId"), b.str("account"), b.str("surname"))
        val email = need("email").str()!!.trim()
        if (findLogin(email) != null) fail("Пользователь с таким e-mail уже зарегистрирован")
        if (b.str("password").isNullOrBlank()) fail("Не задан пароль")
        val phone = phoneDigits(b.str("phone"))
        if (phone.isNotEmpty()) {
            if (Store.pins["phone:$phone"] != b.str("pin")) fail("Неверный код из SMS")
            Store.pins.remove("phone:$phone")
        }
        val login = c("logins").add(obj("login" to email, "email" to email, "phone" to b["phone"], "password" to b["password"]))
        val p = c("profiles").add(obj("login_id" to login["id"], "account_id" to acc["id"], "surname" to acc["surname"], "name" to null,
            "patronymic" to null, "marketing_consent" to b.bool("marketingConsent"), "created_at" to now()))
        log("registered login ${login["id"]} ($email) with profile ${p["id"]}")
        obj("id" to p["id"], "login_id" to login["id"])
    }
    on("crm", "POST", "auth/restore", auth = false) {
        val email = need("email").str()!!
        val login = findLogin(email) ?: fail("Пользователь с таким e-mail не найден")
        // The PIN is stored under restore:<login id> and only written to the log. In this stub no
        // e-mail is sent, although the reply below tells the client that one was.
        log("e-mail (not sent) to $email: PIN для смены пароля ${Store.pin("restore:${login.long("id")}")}")
        obj("text" to "Код для смены пароля отправлен на $email")
    }
    on("crm", "POST", "auth/restore_via_pin_confirm", auth = false) {
        val login = findLogin(need("email").str()!!) ?: fail("Пользователь с таким e-mail не найден")
        if (Store.pins["restore:${login.long("id")}"] != b.str("pin")) fail("Неверный PIN")
        val pw = need("new_password").str()!!
        if (pw != b.str("confirm_password")) fail("Пароли не совпадают")
        Store.pins.remove("restore:${login.long("id")}")
        c("logins").put(login.with("password" to pw)); Unit
    }
    on("crm", "GET", "qr-auth/crm/{uuid}") { obj("ip" to "127.0.0.1", "user_agent" to "stand-in browser", "created_at" to now()) }
    on("crm", "POST", "qr-auth/crm") { Store.qrApprovals[need("uuid").str()!!] = me.profileId; Unit }
    on("crm", "POST", "qr-auth/mobile", auth = false) {
        val pid = Store.qrApprovals.remove(need("uuid").str()) ?: fail("QR-код не подтверждён")
        val code = "qr-" + UUID.randomUUID()
        Store.qrCodes[code] = pid
        obj("profileId" to pid, "code" to code)
    }

    // ============================== crm: meters
    on("crm", "GET", "meters/settings") { Store.settings["meterSettings"] ?: obj("status" to 1, "text" to null, "limit_date_start" to null, "limit_date_end" to null, "meter_status_types" to null) }
    on("crm", "GET", "meters") { list("meters", "id") { it.long("account_id") == me.accountId } }
    on("crm", "GET", "meters/meter_values/{id}") {
        mine("meters", p("id")) { it.long("account_id") == me.accountId }
        list("meterValues", "-created_at") { it.long("meter") == pl("id") }
    }
    on("crm", "POST", "meters/add_meter_values") {
        val m = mine("meters", need("id").long()) { it.long("account_id") == me.accountId }
        val values = listOf("" to "value", "_t2" to "value_t2", "_t3" to "value_t3").map { (suffix, key) ->
            val last = m.dbl("actual_value$suffix") ?: m.dbl("prev_value$suffix")
            val v = b.dbl(key)
            if (v != null && last != null && v < last) fail("Показание ($v) не может быть меньше предыдущего ($last)")
            Triple(suffix, v, last)
        }
        if (values.all { it.second == null }) fail("Не передано ни одного показания")
        c("meterValues").add(obj("meter" to m["id"], "value" to values[0].second, "value_t2" to values[1].second, "value_t3" to values[2].second,
            "prev_value" to values[0].third, "prev_value_t2" to values[1].third, "prev_value_t3" to values[2].third,
            "metric_name" to m["metric_name"], "created_at" to (b.str("created_at")?.let { it + "T00:00:00" } ?: now())))
        c("meters").put(m.with(*values.filter { it.second != null }.map { "actual_value${it.first}" to it.second }.toTypedArray())); Unit
    }

    // ============================== crm: notices, news, stories, receipts
    on("crm", "POST", "notices") {
        val type = b.str("type_notice"); val title = b.str("title")?.lowercase(); val text = b.str("text")?.lowercase()
        list("notices", "-send_time") { n ->
            ofAccount("account_id")(n) && when (type) {
                "personal" -> n.long("account_id") == me.accountId
                "staff", "admin" -> n.str("_type") == type
                "staffAndAdmin" -> n.str("_type") in setOf("staff", "admin")
                else -> true
            } && (title == null || n.str("title").orEmpty().lowercase().contains(title)) &&
                (text == null || n.str("content").orEmpty().lowercase().contains(text)) &&
                (b.str("sendTimeFrom") == null || (compare(n["send_time"] ?: n["created_at"], b["sendTimeFrom"]) ?: 0) >= 0) &&
                (b.str("sendTimeTo") == null || (compare(n["send_time"] ?: n["created_at"], b["sendTimeTo"]) ?: 0) <= 0)
        }
    }
    on("crm", "GET", "notices/view/{id}") { c("notices").put(mine("notices", p("id"), ofAccount("account_id")).with("is_new" to false)).pub() }
    on("crm", "GET", "moment_notice") { list("momentNotices", "-created_at", ofProfile("user_id")) }
    on("crm", "POST", "moment_notice/delete") {
        val id = b["id"].str()
        c("momentNotices").all().filter(ofProfile("user_id")).filter { id == null || it.str("id") == id }.forEach { c("momentNotices").remove(it["id"]) }
        Unit
    }
    on("crm", "POST", "news") { val t = b.str("type_news"); list("news", "-created_at") { t == null || it.str("_type") == t } }
    on("crm", "GET", "news/view/{id}") { (c("news")[p("id")] ?: notFound("Новость ${p("id")}")).pub() }
    fun Ctx.story(s: JsonObject) = s.pub().with("viewed_at" to s["_viewed"].o()[me.profileId.toString()], "clicked_at" to s["_clicked"].o()[me.profileId.toString()])
    fun Ctx.markStory(key: String): JsonObject {
        val s = c("stories")[p("id")] ?: notFound("История ${p("id")}")
        return story(c("stories").put(s.with(key to s[key].o().with(me.profileId.toString() to now()))))
    }
    on("crm", "GET", "mobile-app/stories/personal") { JsonArray(c("stories").all().filter { !it.has("archived_at") }.sortedWith(ordering(listOf("-pinned", "-created_at"))).map { story(it) }) }
    on("crm", "GET", "mobile-app/stories/viewed/{id}") { markStory("_viewed") }
    on("crm", "GET", "mobile-app/stories/clicked/{id}") { markStory("_clicked") }
    // the page a story's button opens (its action's address)
    on("crm", "GET", "mobile-app/stories/page/{id}", auth = false) {
        val s = c("stories")[p("id")] ?: notFound("История ${p("id")}")
        Raw("<html><body><h1>${s.str("title")}</h1></body></html>", "text/html; charset=utf-8")
    }
    on("crm", "GET", "calculation/receipts") { list("receipts", "-year") { it.long("accountId") == me.accountId && it.bool("publish") != false } }

    // ============================== crm: receptions
    on("crm", "GET", "receptions/themes") { list("receptionThemes", "id") { it.long("company_id") == me.companyId } }
    on("crm", "GET", "receptions") { list("receptions", "-date_start") { it.long("account_id") == me.accountId } }
    on("crm", "GET", "receptions/office_schedule/{id}") {
        val office = c("offices")[p("id")] ?: notFound("Офис ${p("id")}")
        val booked = c("receptions").all().filter { it.long("office_id") == office.long("id") && it.str("status") != "canceled" }.mapNotNull { it.str("date_start") }.toSet()
        val today = LocalDate.now(MOSCOW); val nowT = now()
        JsonArray((0L until 14L).map { d ->
            val day = today.plusDays(d)
            val weekend = day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY
            obj("date" to "${day}T00:00:00", "today" to (d == 0L), "past" to false, "future" to (d > 0), "unavailable" to weekend,
                "schedule" to if (weekend) emptyList<Any>() else (9..17).map { h ->
                    val start = fmt(day.atTime(h, 0)); val end = fmt(day.atTime(h + 1, 0))
                    obj("start" to start, "end" to end, "available" to (start > nowT && start !in booked))
                })
        })
    }
    on("crm", "POST", "receptions/add") {
        val office = c("offices")[need("office_id").long()] ?: notFound("Офис")
        val theme = c("receptionThemes")[need("theme_id").long()] ?: notFound("Тема приёма")
        val start = isoDate(need("date_start").str())!!
        java.time.LocalDateTime.parse(start).let { t ->
            if (t.dayOfWeek == DayOfWeek.SATURDAY || t.dayOfWeek == DayOfWeek.SUNDAY || t.hour !in 9..17) fail("Офис в это время не принимает")
        }
        if (c("receptions").all().any { it.long("office_id") == office.long("id") && it.str("date_start") == start && it.str("status") != "canceled" })
            fail("Это время уже занято")
        val id = c("receptions").newId()
        c("receptions").put(obj("id" to id, "status" to "consideration", "number" to "П-$id", "reason" to b.str("reason").orEmpty(), "result" to "",
            "person_name" to b.str("person_name").orEmpty(), "person_phone" to b.str("person_phone").orEmpty(),
            "person_address" to b.str("person_address").orEmpty(), "company_id" to me.companyId, "account_id" to me.accountId,
            "office_id" to office["id"], "theme_id" to theme["id"], "office_address" to office["address"], "office_name" to office["name"],
            "theme_name" to theme["name"], "canceler_user_name" to null, "created_at" to now(), "date_start" to start,
            "date_end" to isoDate(b.str("date_end")), "closed_at" to null)).pub()
    }
    on("crm", "POST", "receptions/status_update/{id}") {
        val r = mine("receptions", p("id")) { it.long("account_id") == me.accountId }
        val status = need("status").str()!!
        if (status !in setOf("consideration", "approved", "completed", "canceled")) fail("Неизвестный статус $status")
        c("receptions").put(r.with("status" to status, *(if (status == "canceled") arrayOf("canceler_user_name" to shortName(profile()), "closed_at" to now()) else emptyArray()))); Unit
    }

    // ============================== crm: payments (provider stand-in: payments are registered and stay unpaid)
    fun Ctx.draft(orderType: String, sum: Double?, source: String?) = obj("payment_system" to "tinkoff",
        "company_id" to me.companyId, "account_id" to me.accountId, "order_type" to orderType, "destination" to null, "source" to (wire(source) ?: "mobile_app"),
        "sum" to sum, "status" to null, "order_id" to "ord-" + UUID.randomUUID().toString().take(8), "updated_at" to now(), "created_at" to now(),
        "transaction_created_at" to null, "transaction_succeeded_at" to null, "transaction_canceled_at" to null)
    fun Ctx.payment(orderType: String, sum: Double?, source: String?) =
        c("payments").add(draft(orderType, sum, source)).also { log("payment ${it["order_id"]} registered (stays unpaid)") }
    val commission = { Store.settings["payments"].o().str("commission") ?: "uk" }
    on("crm", "GET", "payments") { list("payments", "-created_at") { it.long("account_id") == me.accountId && it.str("order_type") == "account" } }
    on("crm", "GET", "payments/new_settings") { obj("terminals" to c("terminals").all().map { it.pub() }, "commission" to commission(), "system" to "tinkoff") }
    // the form's start: the terminals the account may pay to and who pays the commission; the payment itself
    // is made (and kept) only when generate_payment_link names the sum
    on("crm", "POST", "payments/register") {
        val pay = draft("account", null, null).with("id" to c("payments").newId())
        obj("terminals" to c("terminals").all().mapNotNull { it.str("terminal_id") }, "settings" to obj("commission" to commission()), "payment" to pay, "orderId" to pay["order_id"])
    }
    on("crm", "GET", "payments/calc_commission/{amount}") {
        val amount = p("amount").toDoubleOrNull() ?: fail("Неверная сумма")
        val pct = if (commission() == "client") Store.settings["payments"].o().dbl("commissionPercent") ?: 0.0 else 0.0
        // the client pays "amount": the sum with the commission on top
        val fee = Math.round(amount * pct) / 100.0
        obj("amount" to Math.round((amount + fee) * 100) / 100.0, "commission" to fee)
    }
    on("crm", "POST", "payments/generate_payment_link/{companyId}") {
        val pay = payment("account", need("amount_real").dbl(), null)
        Raw("https://$host/payment/${pay.str("order_id")}")
    }
    on("crm", "GET", "payment/{orderId}", auth = false) {
        // Whatever the order id, this page says that payment is unavailable. Both the link from
        // generate_payment_link and the card-linking address lead here. A provider's payment page
        // would instead let the customer enter card details and pay.
        Raw("<html><body><h1>Оплата недоступна</h1><p>Это стенд: платёж ${p("orderId")} зарегистрирован и не оплачен.</p></body></html>", "text/html; charset=utf-8")
    }
    fun Ctx.customer(t: String) = c("tinkoffCustomers").all().firstOrNull { it.long("user_id") == me.profileId && it.str("terminal_id") == t }
    on("crm", "GET", "payments/customers/find/{t}") {
        customer(p("t"))?.let { obj("success" to true, "terminalKey" to p("t"), "customerKey" to it["customer_key"]) }
            ?: obj("success" to false, "errorCode" to "7", "message" to "Покупатель не найден", "details" to "Покупатель не зарегистрирован (стенд)")
    }
    on("crm", "GET", "payments/customers/add/{t}") {
        val cu = customer(p("t")) ?: c("tinkoffCustomers").add(obj("user_id" to me.profileId, "terminal_id" to p("t"), "customer_key" to "cust-${me.profileId}",
            "autopay_card_id" to null, "rebill_id" to null, "max_autopay_sum" to null, "autopayments_enabled" to false))
        obj("success" to true, "terminalKey" to p("t"), "customerKey" to cu["customer_key"])
    }
    on("crm", "GET", "payments/customers/me/{t}") { (customer(p("t")) ?: notFound("Покупатель")).pub() }
    on("crm", "PUT", "payments/customers/me/{t}") {
        val cu = customer(p("t")) ?: notFound("Покупатель")
        c("tinkoffCustomers").put(cu.with("autopayments_enabled" to (b.bool("autopayments_enabled") ?: false), "max_autopay_sum" to b["max_autopay_sum"],
            "autopay_card_id" to b["autopay_card_id"], "rebill_id" to b["rebill_id"])).pub()
    }
    // the customer's cards at the provider (seeded: a card linked earlier); linking a new one opens the provider's
    // page, which in this stand-in never completes, so no card is added
    fun Ctx.cardsOf(customerKey: Any?) = c("tinkoffCards").all().filter { it["customer_key"] == customerKey }
    on("crm", "GET", "payments/cards/find/{t}") { JsonArray(customer(p("t"))?.let { cu -> cardsOf(cu["customer_key"]).map { it.pub() } }.orEmpty()) }
    on("crm", "GET", "payments/cards/add/{t}") {
        val cu = customer(p("t")) ?: return@on obj("success" to false, "errorCode" to "7", "message" to "Покупатель не найден", "details" to "Покупатель не зарегистрирован (стенд)", "paymentURL" to null)
        val request = "card-" + UUID.randomUUID().toString().take(8)
        // No card is ever added to tinkoffCards here, so cards/find lists only the cards already
        // present in the store. A provider's card-linking page would save the entered card to the
        // customer.
        log("card linking $request for ${cu.str("customer_key")} opened (never completes)")
        obj("success" to true, "terminalKey" to p("t"), "customerKey" to cu["customer_key"], "requestKey" to request, "paymentURL" to "https://$host/payment/$request")
    }
    on("crm", "GET", "payments/cards/remove/{customer}/{card}") {
        val mine = c("tinkoffCustomers").all().any { it.str("customer_key") == p("customer") && it.long("user_id") == me.profileId }
        val card = cardsOf(js(p("customer"))).firstOrNull { mine && it.str("cardId") == p("card") }
            ?: return@on obj("success" to false, "errorCode" to "404", "message" to "Карта не найдена", "details" to "Нет такой карты у покупателя",
                "customerKey" to p("customer"), "cardId" to p("card"), "status" to null)
        c("tinkoffCards").remove(card["id"])
        obj("success" to true, "customerKey" to p("customer"), "cardId" to p("card"), "status" to "D")
    }
    on("crm", "GET", "payments/latest_successeful_autopayment/{t}") { obj() }

    // ============================== crm: hand-built links (no /api)
    on("crm", "GET", "storage/{...}", auth = false) {
        val path = p("tail")
        val f = c("crmFiles").all().firstOrNull { it.str("path") == path }?.str("_file") ?: path
        fileBytes(f)
    }

    // ============================== tickets
    on("tickets", "POST", "tickets/find") { findPage("tickets", "-id", ofAccount("accountId")) }
    on("tickets", "POST", "tickets/create") {
        val text = b.str("text")?.trim()
        if (text.isNullOrEmpty()) fail("Опишите проблему")
        val prof = profile(); val acc = account(); val id = c("tickets").newId()
        val number = (c("tickets").all().mapNotNull { it.long("number") }.maxOrNull() ?: 1000) + 1
        c("tickets").put(obj("id" to id, "number" to number, "companyId" to me.companyId, "accountId" to me.accountId, "houseId" to acc["house_id"],
            "createdBy" to me.profileId, "createdByRole" to "client", "applicantName" to shortName(prof), "applicantPhone" to login()["phone"],
            "text" to text, "files" to b["files"], "source" to (b.str("source") ?: "mobile"), "status" to "created", "priority" to "normal",
            "commercial" to false, "chatLocked" to false, "warranty" to false, "createdAt" to now(), "updatedAt" to now(),
            "performers" to JsonArray(emptyList()))).pub()
    }
    on("tickets", "GET", "tickets/cancel/{id}") {
        val t = mine("tickets", p("id"), ofAccount("accountId"))
        if (t.str("status") in setOf("closed", "canceled")) fail("Заявка уже закрыта")
        c("tickets").update(t["id"], "status" to "canceled", "resultType" to "canceled_client", "closedAt" to now(), "closedBy" to me.profileId,
            "chatLocked" to true, "updatedAt" to now()).pub()
    }
    on("tickets", "GET", "tickets/rate/{id}/{rating}") {
        val t = mine("tickets", p("id"), ofAccount("accountId"))
        val r = pl("rating"); if (r !in 1..5) fail("Оценка должна быть от 1 до 5")
        c("tickets").update(t["id"], "rate" to r, "updatedAt" to now()).pub()
    }
    on("tickets", "POST", "tickets/comments/find") {
        val mineIds = myTicketIds()
        val ids = b["ticketIds"].arr().mapNotNull { it.long() }.filter { it in mineIds }.toSet()
        page(c("ticketComments").all().filter { it.long("ticketId") in ids && ticketVisibleComment(it, me.profileId) }, b["filter"], "createdAt")
    }
    on("tickets", "POST", "tickets/comments/create") {
        val t = mine("tickets", need("ticketId").long(), ofAccount("accountId"))
        // the client offers writing only while the ticket's chat is not locked (open tickets)
        if (t.bool("chatLocked") == true) fail("Возможность писать сообщения ограничена")
        if (b.str("text").isNullOrBlank() && b["files"].arr().isEmpty()) fail("Пустой комментарий")
        val cm = c("ticketComments").add(obj("ticketId" to t["id"], "companyId" to t["companyId"], "authorId" to me.profileId, "text" to b["text"],
            "externalAuthorName" to null, "files" to b["files"], "createdAt" to now(), "channel" to (wire(b.str("channel")) ?: "public_channel"),
            "_readBy" to listOf(me.profileId)))
        ticketEvent(t.long("id"), "COMMENT_PUT", JsonArray(listOf(cm.pub())))
        cm.pub()
    }
    on("tickets", "POST", "tickets/comments/edit") {
        val cm = mine("ticketComments", need("id").long()) { it.long("authorId") == me.profileId }
        val n = c("ticketComments").put(cm.with("text" to b["text"], "files" to b["files"], "channel" to (wire(b.str("channel")) ?: cm["channel"])))
        ticketEvent(n.long("ticketId"), "COMMENT_PUT", JsonArray(listOf(n.pub())))
        n.pub()
    }
    on("tickets", "GET", "tickets/comments/delete/{id}") {
        val cm = mine("ticketComments", p("id")) { it.long("authorId") == me.profileId }
        c("ticketComments").remove(cm["id"])
        ticketEvent(cm.long("ticketId"), "COMMENT_DELETE", JsonArray(listOf(cm["id"]!!))); Unit
    }
    on("tickets", "GET", "tickets/comments/read/{id}") {
        val t = mine("tickets", p("id"), ofAccount("accountId"))
        c("ticketComments").all().filter { it.long("ticketId") == t.long("id") && it["_readBy"].arr().none { r -> r.long() == me.profileId } }
            .forEach { c("ticketComments").put(it.with("_readBy" to it["_readBy"].arr() + js(me.profileId))) }
        js(unread(myTicketIds()).values.sum())
    }
    on("tickets", "GET", "tickets/comments/unread/total_count") { js(unread(myTicketIds()).values.sum()) }
    on("tickets", "POST", "tickets/comments/unread/count") {
        val ids = body.arr().mapNotNull { it.long() }.toSet()
        val counts = unread(myTicketIds() intersect ids)
        JsonObject(ids.associate { it.toString() to js(counts[it] ?: 0L) })
    }
    on("tickets", "POST", "auth/profiles/find") { page(authProfiles(), body, "id") }
    on("tickets", "POST", "accidents/find") { findPage("accidents", "-startDate") { it.long("companyId") == me.companyId } }

    // ============================== appeals
    on("appeals", "POST", "appeals/find") { findPage("appeals", "-id", ofAccount("accountId")) }
    on("appeals", "POST", "appeals/types/find") { findPage("appealTypes", "id") { !it.has("deletedAt") } }
    on("appeals", "POST", "appeals/create") {
        val typeId = b["typeId"]?.takeUnless { it is JsonNull } ?: fail("Выберите тему обращения")
        val type = c("appealTypes")[typeId.long()] ?: fail("Неизвестный тип обращения")
        val q = b.str("questionText")?.trim(); if (q.isNullOrEmpty()) fail("Введите текст обращения")
        val id = c("appeals").newId()
        val number = (c("appeals").all().mapNotNull { it.long("number") }.maxOrNull() ?: 100) + 1
        c("appeals").put(obj("id" to id, "companyId" to me.companyId, "houseId" to account()["house_id"], "accountId" to me.accountId, "number" to number,
            "typeId" to type["id"], "status" to "created", "priority" to "normal", "source" to (b.str("source") ?: "mobile"),
            "applicantName" to shortName(profile()), "applicantPhone" to login()["phone"], "isNeedAnswer" to (b.bool("isNeedAnswer") ?: false),
            "questionText" to q, "questionFiles" to b["questionFiles"], "createdBy" to me.profileId, "createdByRole" to "client",
            "createdAt" to now(), "updatedAt" to now())).pub()
    }
    on("appeals", "GET", "appeals/rate/{id}/{rating}") {
        // the client's rate(userId, appealId) is called as rate(id = appealId, rate = rating): read it as appeals/rate/<appeal>/<rating>
        val a = mine("appeals", p("id"), ofAccount("accountId"))
        val r = pl("rating"); if (r !in 1..5) fail("Оценка должна быть от 1 до 5")
        c("appeals").update(a["id"], "rate" to r, "updatedAt" to now()).pub()
    }

    // ============================== chat
    on("chat", "GET", "me") {
        val l = login()
        obj("authorities" to listOf("chatroom-service.view_chat", "chatroom-service.view_list_support_namespaces", "chatroom-service.create_support_group"),
            "companyLocked" to Store.company.has("locked"), "username" to (l.str("login") ?: l.str("email") ?: ""), "companyId" to me.companyId,
            "roles" to listOf("client"), "profileId" to me.profileId, "accountId" to me.accountId, "userType" to "client",
            "timeZone" to (Store.company.str("timezone_id") ?: "Europe/Moscow"), "questionType" to "account",
            "questions" to c("namespaces").all().filter { !it.has("deletedAt") }.flatMap { ns ->
                ns["questions"].arr().map { q -> obj("id" to q.o()["id"], "question" to q.o()["question"], "namespaceId" to ns["id"], "type" to "account", "avatar" to ns["avatar"]) }
            })
    }
    on("chat", "POST", "profileSettings/info") {
        val ids = body.arr().mapNotNull { it.long() }.toSet()
        JsonArray(authProfiles().filter { it.long("id") in ids }.map(::chatProfile))
    }
    on("chat", "POST", "profileSettings/changeStatus") {
        val status = body.str()?.trim('"') ?: fail("Не задан статус")
        if (status !in setOf("active", "busy")) fail("Неизвестный статус $status")
        c("chatProfiles").put((c("chatProfiles")[me.profileId] ?: obj("id" to me.profileId)).with("status" to status))
        chatProfile(authProfiles().first { it.long("id") == me.profileId })
    }
    on("chat", "POST", "profileSettings/changeAvatar") {
        c("chatProfiles").put((c("chatProfiles")[me.profileId] ?: obj("id" to me.profileId)).with("avatar" to text.trim().trim('"').ifEmpty { null })); Unit
    }
    on("chat", "GET", "supportNamespace") { list("namespaces", "id") { !it.has("deletedAt") } }
    on("chat", "POST", "supportGroup/search") {
        val ids = b["inIds"].arr().mapNotNull { it.str() }.toSet()
        val q = b.str("text").orEmpty().lowercase()
        val found = c("supportGroups").all().filter { g ->
            me.profileId in Chat.users(g) && (ids.isEmpty() || g.str("id") in ids) && (b.bool("active") == false || !g.has("deletedAt")) &&
                (q.isEmpty() || "${g.str("name")} ${g.str("question")}".lowercase().contains(q))
        }
        page(found, obj("page" to (b.long("page") ?: 0), "pageCount" to (b.long("count") ?: 15)), "-createdAt")
    }
    on("chat", "POST", "supportGroup/create") {
        val ns = c("namespaces")[need("namespaceId").str()] ?: notFound("Раздел поддержки")
        val at = now()
        fun user(id: Long?) = obj("profileId" to id, "lastActivity" to at, "lastActivityDate" to at, "admin" to false)
        val g = c("supportGroups").add(obj("companyId" to me.companyId, "namespaceId" to ns["id"], "questionId" to b["questionId"], "name" to b["title"],
            "question" to b["question"], "files" to (b["files"] ?: JsonArray(emptyList())),
            "users" to (listOf(me.profileId) + ns["users"].arr().mapNotNull { it.long() }).distinct().map(::user),
            "queryUser" to user(me.profileId), "active" to true, "createdAt" to at, "updatedAt" to null, "deletedAt" to null), "sg")
        val first = c("chatMessages").add(obj("groupId" to g["id"], "profileId" to me.profileId, "favoriteFor" to JsonArray(emptyList()),
            "text" to b["question"], "files" to b["files"], "quoteMessage" to null, "type" to "simple", "chatType" to "support",
            "updateBy" to null, "deleteBy" to null, "createdAt" to at, "updatedAt" to null, "deletedAt" to null, "empty" to null, "_seq" to c("chatMessages").newId()), "m")
        Chat.supportGroupUpdate(g); Chat.announce(g, first)
        g.pub()
    }
    on("chat", "GET", "messages/favorites/{type}") {
        val who = me.profileId.toString()
        list("chatMessages", "-createdAt") { m -> m.str("chatType") == p("type") && m["favoriteFor"].arr().any { it.str() == who } }
    }
    for (op in listOf("add", "remove")) on("chat", "POST", "messages/from/{type}/{chat}/favorite/$op") {
        Chat.group(p("type"), p("chat"), me.profileId)
        val id = text.trim().trim('"')
        val m = c("chatMessages")[id]?.takeIf { it.str("groupId") == p("chat") } ?: notFound("Сообщение $id")
        val who = me.profileId.toString()
        val fav = m["favoriteFor"].arr().mapNotNull { it.str() }.filter { it != who } + (if (op == "add") listOf(who) else emptyList())
        c("chatMessages").put(m.with("favoriteFor" to fav)).pub()
    }
    on("chat", "POST", "messages/from/{type}/{chat}/search") {
        Chat.group(p("type"), p("chat"), me.profileId)
        val q = b.str("text").orEmpty().lowercase()
        val withFiles = b.bool("withAdditional") == true
        page(Chat.messages(p("chat")).filter { (q.isEmpty() || it.str("text").orEmpty().lowercase().contains(q)) && (!withFiles || it["files"].arr().isNotEmpty()) },
            obj("page" to (b.long("page") ?: 0), "pageCount" to (b.long("count") ?: 15)), "-createdAt")
    }
    on("chat", "POST", "messages/from/{type}/{chat}/around") {
        Chat.group(p("type"), p("chat"), me.profileId)
        val all = Chat.messages(p("chat")); val n = (b.long("count") ?: 30).toInt().coerceAtLeast(1)
        val from = b.str("fromId")
        val i = if (from == null) -1 else all.indexOfFirst { it.str("id") == from }.also { if (it < 0) notFound("Сообщение $from") }
        if (i < 0) obj("before" to all.takeLast(n).map { it.pub() }, "anchor" to null, "after" to JsonArray(emptyList()))
        else obj("before" to all.subList(0, i).takeLast(n).map { it.pub() }, "anchor" to all[i].pub(), "after" to all.drop(i + 1).take(n).map { it.pub() })
    }
    on("chat", "POST", "messages/from/{type}/{chat}/send") {
        val g = Chat.group(p("type"), p("chat"), me.profileId)
        if (b.str("text").isNullOrBlank() && b["files"].arr().isEmpty()) fail("Пустое сообщение")
        val m = c("chatMessages").add(obj("groupId" to g["id"], "profileId" to me.profileId, "favoriteFor" to JsonArray(emptyList()), "text" to b["text"],
            "files" to b["files"], "quoteMessage" to b["quoteMessage"], "type" to "simple", "chatType" to p("type"), "updateBy" to null, "deleteBy" to null,
            "createdAt" to now(), "updatedAt" to null, "deletedAt" to null, "empty" to null, "_seq" to c("chatMessages").newId()), "m")
        Chat.touch(g, p("type"), me.profileId, m.str("createdAt")!!)
        Chat.announce(g, m)
        m.pub()
    }
    on("chat", "POST", "messages/from/{type}/{chat}/setLastActive") {
        val g = Chat.group(p("type"), p("chat"), me.profileId)
        Chat.touch(g, p("type"), me.profileId, isoDate(b.str("date")) ?: now()); Unit
    }

    // ============================== storage
    on("storage", "GET", "download/{id}", auth = false) { fileBytes(p("id")) }
    on("storage", "POST", "files_info") {
        obj("map" to JsonObject(body.arr().mapNotNull { it.str() }.mapNotNull { id -> c("files")[id]?.let { id to it.pub() } }.toMap()))
    }
    on("storage", "POST", "upload") {
        val parts = multipart().ifEmpty { fail("Файл не передан") }
        obj("map" to JsonObject(parts.map { storeFile(it.filename ?: "file", it.type, it.bytes, me.profileId) }.associate { it.str("id")!! to it.pub() }))
    }

    // ============================== marketplace
    fun cat(e: JsonObject): JsonObject {
        val id = e.long("id")
        return e.pub().with("products" to c("products").all().count { it.long("category_id") == id && it.str("status") == "published" }.toLong(),
            "categories" to c("categories").all().count { it.long("parent_id") == id }.toLong())
    }
    on("marketplace", "POST", "categories") { page(c("categories").all(), body, "id", ::cat) }
    on("marketplace", "POST", "products") { findPage("products", "id") { it.str("status") == "published" && it.bool("is_public") != false && !it.has("deleted_at") } }
    on("marketplace", "POST", "performers") { findPage("performers", "id") }
    on("marketplace", "POST", "favorites") { findPage("favorites", "-id") { it.long("user_id") == me.profileId } }
    on("marketplace", "PUT", "favorites/product/{id}") {
        val product = c("products")[p("id")] ?: notFound("Товар ${p("id")}")
        (c("favorites").all().firstOrNull { it.long("user_id") == me.profileId && it.long("product_id") == product.long("id") }
            ?: c("favorites").add(obj("product_id" to product["id"], "user_id" to me.profileId, "deletedAt" to null))).pub()
    }
    on("marketplace", "DELETE", "favorites/product/{id}") {
        val f = c("favorites").all().firstOrNull { it.long("user_id") == me.profileId && it.long("product_id") == pl("id") } ?: notFound("Избранное")
        c("favorites").remove(f["id"]); f.pub().with("deletedAt" to now())
    }
    on("marketplace", "PUT", "orders") {
        // CreateMarketplaceOrderPayload: products are the ordered products' ids, one unit each
        val lines = b["products"].arr().map { obj("product_id" to it.str(), "count" to 1) }.ifEmpty { fail("Заказ пуст") }
        val id = c("orders").newId()
        val objects = lines.mapIndexed { i, l ->
            val pr = c("products")[l["product_id"]] ?: notFound("Товар ${l.str("product_id")}")
            val count = l.long("count") ?: 1; val cost = pr.dbl("cost") ?: 0.0
            obj("id" to id * 100 + i, "order_id" to id, "product_id" to pr["id"], "category_id" to pr["category_id"], "final_sum" to cost * count,
                "cost" to cost, "sum" to cost * count, "review_id" to null, "name" to (pr.str("name") ?: ""), "count" to count, "type" to pr["type"], "review" to null)
        }
        val companyId = c("products")[lines.first()["product_id"]]!!["company_id"]
        c("orders").put(obj("id" to id, "manager_id" to null, "profile_id" to me.profileId, "account_id" to me.accountId, "company_id" to companyId,
            "created_at" to now(), "updated_at" to now(), "closed_at" to null, "status" to "new_order",
            "sum" to objects.sumOf { it.dbl("sum")!! }, "comment" to b["comment"], "objects" to objects)).pub()
    }
    on("marketplace", "POST", "orders") { findPage("orders", "-id") { it.long("profile_id") == me.profileId } }
    on("marketplace", "DELETE", "orders/{id}") {
        val o = mine("orders", p("id")) { it.long("profile_id") == me.profileId }
        // an order already closed is deleted; an open one is canceled
        if (o.str("status") in setOf("done", "canceled")) c("orders").remove(o["id"])!!.pub()
        else c("orders").update(o["id"], "status" to "canceled", "closed_at" to now(), "updated_at" to now()).pub()
    }
    on("marketplace", "POST", "payments/register") {
        val o = mine("orders", need("order_id").long()) { it.long("profile_id") == me.profileId }
        val pay = payment("marketplace", o.dbl("sum"), b.str("source"))
        obj("terminal" to (c("terminals").all().firstOrNull()?.pub() ?: obj("name" to "Стенд", "terminal_id" to null, "bank_account_id" to null)),
            "payment" to pay.pub(), "company_id" to o["company_id"])
    }

    // ============================== safety
    on("safety", "GET", "companies/current") {
        Store.settings["safety"] ?: obj("allow_citizen_add_time_passes" to null, "allow_citizen_add_permanent_passes" to null,
            "max_time_pass_duration_in_hours" to null, "allow_citizen_add_one_time_passes" to null)
    }
    on("safety", "POST", "devices") { findPage("devices", "id") }
    on("safety", "GET", "devices/{id}/stream") {
        val d = c("devices")[p("id")] ?: notFound("Камера ${p("id")}")
        val hls = "/hls/${d.str("id")}/index.m3u8"
        obj("id" to "stream-${d.str("id")}", "url" to if (d.str("provider") == "directHls") "https://rtmp.platform.example$hls" else hls,
            "heart_beat_url" to "https://$host/devices/${d.str("id")}/heartbeat", "heart_beat" to 30000)
    }
    on("safety", "GET", "devices/{id}/heartbeat") { c("devices")[p("id")] ?: notFound("Камера ${p("id")}"); Unit }
    on("safety", "GET", "devices/{id}/preview_v2") {
        val d = c("devices")[p("id")] ?: notFound("Камера ${p("id")}")
        fileBytes(d.str("_preview") ?: notFound("Превью"))
    }
    on("safety", "POST", "passes") { findPage("passes", "-id") { it.long("account_id") == me.accountId } }
    on("safety", "PUT", "passes") {
        c("passes").add(obj("account_id" to me.accountId, "house_id" to account()["house_id"], "status" to "created", "created_at" to now())
            .with(*passFields(b))).pub()
    }
    on("safety", "POST", "passes/{id}") {
        val ps = mine("passes", p("id")) { it.long("account_id") == me.accountId }
        c("passes").put(ps.with(*passFields(b), "status" to "created")).pub()   // an edited pass is approved anew
    }
    on("safety", "DELETE", "passes/{id}") {
        val ps = mine("passes", p("id")) { it.long("account_id") == me.accountId }
        c("passes").remove(ps["id"]); ps.pub()
    }

    // ============================== rtmp (HLS of the cameras: an empty, finished playlist)
    on("rtmp", "GET", "hls/{id}/index.m3u8", auth = false) {
        c("devices")[p("id")] ?: notFound("Поток ${p("id")}")
        // Every known camera gets this same playlist. It has no media segments and carries the end
        // tag, so a player finds nothing to play and expects nothing more. A live HLS stream
        // instead lists segments and leaves out the end tag while it runs.
        Raw("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n", "application/vnd.apple.mpegurl")
    }

    // ============================== calculation (the client's CalculationApi is missing: any POST finds settlement accounts)
    on("calculation", "POST", "{...}") { findPage("settlementAccounts", "id") { it.long("companyId") == me.companyId } }
}.list
