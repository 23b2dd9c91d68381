/*
 * Routes raw WebSocket text frames for chat and tickets into the app's stores and view models.
 * Each entry point parses the frame as a JSON object and maps its "action" string to an enum. It
 * turns the payload field back into text, decodes that into the type for the action and hands it
 * to a handler. Handlers write into DI-provided stores, the root store's chatLastSeen map and
 * per-ticket TicketDetailsModel instances resolved for the current user's id, so ping and comment
 * frames need a current session. Support-group updates also send join requests and register this
 * object as a subscriber to each group's topic.
 */
package ru.pelvovia.kmp.client.utilities.listeners

import common.support.extensions.currentDateTime
import common.support.log.Log
import common.support.serializers.pelvoviaJson
import kotlinx.coroutines.flow.update
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.rootStore
import ru.pelvovia.kmp.client.stores.CachePolicy
import ru.pelvovia.kmp.client.stores.chat.ChatNamespaceStore
import ru.pelvovia.kmp.client.stores.chat.ChatProfileStore
import ru.pelvovia.kmp.client.stores.chatMessageStore
import ru.pelvovia.kmp.client.stores.chatNamespaceStore
import ru.pelvovia.kmp.client.stores.chatProfileStore
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.stores.ticketCommentStore
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsModel
import services.chat.enums.ChatEventType
import services.chat.requests.ChatMessageInputPayload
import services.chat.responses.entities.ChatGroupPayload
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatNamespacePayload
import services.chat.responses.entities.ChatSupportGroupPayload
import services.chat.ws.ChatPingPayload
import services.chat.ws.ChatPongPayload
import services.chat.ws.ChatWS
import services.ticket.TicketCommentPayload
import services.ticket.enums.TicketEventType

object ChatListener {

    /**
     * Every text frame of a subscribed topic arrives here, from the chat socket and the ticket
     * socket alike. A ticket envelope carries its body under "data", a chat envelope under
     * "payload", so the key picks the parser. Malformed JSON throws to the caller, as in the
     * parsers.
     */
    suspend fun onMessage(rawText: String) {
        if (rawText.isBlank()) return
        val json = pelvoviaJson.decodeFromString<JsonElement>(rawText).jsonObject
        if (json.containsKey("data")) {
            processTicketRawMessage(rawText)
        } else {
            processRawMessage(rawText)
        }
    }

    /**
     * Returns silently on blank text, a missing "action", an action name not in ChatEventType or a
     * missing "payload". Only the first parse to a JSON object sits outside the try, so malformed
     * JSON or a non-object frame throws to the caller. Decoding and handler errors are logged at
     * warn.
     */
    suspend fun processRawMessage(rawText: String) {
        if (rawText.isBlank()) return
        val json = pelvoviaJson.decodeFromString<JsonElement>(rawText).jsonObject
        val actionTag = json["action"] ?: return
        // toString on a JSON string keeps its quotes, so trimming them turns "ping" in quotes into
        // ping for valueOf. A numeric action yields digits that valueOf rejects, which gives null.
        val actionString = actionTag.toString().trim('"')
        val actionEnum = try {
            ChatEventType.valueOf(actionString)
        } catch (e: Throwable) {
            null
        }

        // The payload is kept as JSON text so each branch can decode it into its own type. A JSON
        // null payload becomes the text "null", not Kotlin null, so it passes this check and fails
        // later in decoding.
        val payloadString = json["payload"]?.toString()
        if (payloadString == null || actionEnum == null) return

        try {
            when (actionEnum) {
                ChatEventType.ping -> {
                    val decoded = pelvoviaJson.decodeFromString<ChatPingPayload>(payloadString)
                    handlePing(decoded)
                }

                ChatEventType.pong -> {
                    val decoded = pelvoviaJson.decodeFromString<ChatPongPayload>(payloadString)
                    handlePong(decoded)
                }

                ChatEventType.error -> {
                    if (Log.isLoggable(Log.Level.warn, "ws")) {
                        Log.write(Log.Level.warn, "ws", "Пришла ошибка $payloadString")
                    }
                }

                ChatEventType.group_update -> {
                    val decoded = pelvoviaJson.decodeFromString<ChatGroupPayload>(payloadString)
                    handleGroupsUpdate(listOf(decoded))
                }

                ChatEventType.all_group -> {
                    val list = pelvoviaJson.decodeFromString<List<ChatGroupPayload>>(payloadString)
                    handleGroupsUpdate(list)
                }

                ChatEventType.message_update -> {
                    val decoded = pelvoviaJson.decodeFromString<ChatMessagePayload>(payloadString)
                    handleMessagesUpdate(listOf(decoded))
                }

                ChatEventType.messages_update -> {
                    val list = pelvoviaJson.decodeFromString<List<ChatMessagePayload>>(payloadString)
                    handleMessagesUpdate(list)
                }

                // Typing payloads are only decoded, so a malformed one ends in the warn log below.
                ChatEventType.chat_group_cache_message_update -> {
                    pelvoviaJson.decodeFromString<ChatMessageInputPayload>(payloadString)
                }

                ChatEventType.support_namespace_update -> {
                    val decoded =
                        pelvoviaJson.decodeFromString<ChatNamespacePayload>(payloadString)
                    // A namespace with deletedAt set is treated as a deletion and removed by id.
                    // Any other namespace is stored.
                    if (decoded.deletedAt == null) {
                        di.chatNamespaceStore.put(decoded)
                    } else {
                        di.chatNamespaceStore.remove(decoded.id)
                    }
                }

                ChatEventType.all_support_group -> {
                    val list =
                        pelvoviaJson.decodeFromString<List<ChatSupportGroupPayload>>(payloadString)
                    handleSupportGroupsUpdate(list)
                }

                ChatEventType.support_group_update -> {
                    val decoded =
                        pelvoviaJson.decodeFromString<ChatSupportGroupPayload>(payloadString)
                    handleSupportGroupsUpdate(listOf(decoded))
                }

                else -> {
                    if (Log.isLoggable(Log.Level.warn, "ws")) {
                        Log.write(Log.Level.warn, "ws", "Необработанный тип: $actionEnum. Payload: $payloadString")
                    }
                }
            }
        } catch (e: Throwable) {
            if (Log.isLoggable(Log.Level.warn, "ws")) {
                Log.write(Log.Level.warn, "ws", "Ошибка обработки сообщения. Тип: $actionEnum. Payload: $payloadString. $e")
            }
        }
    }

    /**
     * Follows the same parsing steps as processRawMessage, but reads TicketEventType and takes the
     * payload from "data". Ticket actions other than the two handled ones are ignored without a
     * log.
     */
    suspend fun processTicketRawMessage(rawText: String) {
        if (rawText.isBlank()) return
        val json = pelvoviaJson.decodeFromString<JsonElement>(rawText).jsonObject
        val actionTag = json["action"] ?: return
        val actionString = actionTag.toString().trim('"')
        val actionEnum = try {
            TicketEventType.valueOf(actionString)
        } catch (e: Throwable) {
            null
        }

        val payloadString = json["data"]?.toString()
        if (payloadString == null || actionEnum == null) return

        try {
            when (actionEnum) {
                TicketEventType.COMMENT_PUT -> {
                    val list =
                        pelvoviaJson.decodeFromString<List<TicketCommentPayload>>(payloadString)
                    handleCommentPut(list)
                }

                TicketEventType.COMMENT_DELETE -> {
                    val list = pelvoviaJson.decodeFromString<List<Long>>(payloadString)
                    handleCommentDelete(list)
                }

                else -> {}
            }
        } catch (e: Throwable) {
            if (Log.isLoggable(Log.Level.warn, "ws")) {
                Log.write(Log.Level.warn, "ws", "Ошибка обработки сообщения. Тип: $actionEnum. Payload: $payloadString. $e")
            }
        }
    }

    /**
     * Group updates are only logged at verbose level and change no state.
     */
    fun handleGroupsUpdate(list: List<ChatGroupPayload>) {
        if (Log.isLoggable(Log.Level.verbose, "ws")) {
            Log.write(Log.Level.verbose, "ws", "Update групп $list")
        }
    }

    /**
     * Answers the sender with a pong that carries this user's id, then records the sender as seen
     * now. An exception from sessionOrThrow or the send is caught and logged by processRawMessage.
     */
    suspend fun handlePing(payload: ChatPingPayload) {
        ChatWS.Sender.pong(payload.userId, AppSettings.getSessionOrThrow().me.id)
        // update replaces the map with a copy plus one entry. A repeated ping overwrites the same
        // key, so the map keeps only the latest time per user.
        di.rootStore.chatLastSeen.update { before ->
            before + (payload.userId to currentDateTime())
        }
    }

    fun handlePong(payload: ChatPongPayload) {
        di.rootStore.chatLastSeen.update { before ->
            before + (payload.userId to currentDateTime())
        }
    }

    /**
     * The ticket id comes from the cached comment, so ids that are not in the comment store are
     * skipped entirely. The comment is removed from the ticket model before it is removed from the
     * store.
     */
    fun handleCommentDelete(list: List<Long>) {
        for (commentID in list) {
            val comment = di.ticketCommentStore.get(commentID) ?: continue
            val ticketID = comment.ticketId
            val meID = AppSettings.getSessionOrThrow().me.id
            // Модель заявки берётся в контексте профиля текущего пользователя
            val ticketVM = di.direct.on(meID).instance<Long, TicketDetailsModel>(arg = ticketID)
            ticketVM.comments.remove(comment.id)
            di.ticketCommentStore.remove(comment.id)
            if (Log.isLoggable(Log.Level.debug, "net")) {
                Log.write(Log.Level.debug, "net", "Сокеты: удалён комментарий в заявке $ticketID")
            }
        }
    }

    /**
     * Each comment is stored first and then added to the TicketDetailsModel for its own ticket. A
     * list can therefore touch several tickets, with one model lookup per comment.
     */
    fun handleCommentPut(list: List<TicketCommentPayload>) {
        for (commentUpdate in list) {
            di.ticketCommentStore.put(commentUpdate)
            val meID = AppSettings.getSessionOrThrow().me.id
            val ticketVM = di.direct.on(meID).instance<Long, TicketDetailsModel>(arg = commentUpdate.ticketId)
            ticketVM.comments.add(commentUpdate)
            if (Log.isLoggable(Log.Level.debug, "net")) {
                Log.write(Log.Level.debug, "net", "Сокеты: новый комментарий в заявке ${commentUpdate.ticketId}")
            }
        }
    }

    /**
     * Messages are stored before their authors' profiles are requested. With CacheFirst, profiles
     * already cached should need no network call. The id list may contain duplicates when one
     * author sent several messages.
     */
    suspend fun handleMessagesUpdate(list: List<ChatMessagePayload>) {
        di.chatMessageStore.put(list)
        // Обновить профили, которых мы еще не знаем
        di.chatProfileStore.loadByIds(
            list.map { it.profileId },
            CachePolicy.CacheFirst,
            ChatProfileStore.allRelations
        )
    }

    suspend fun handleSupportGroupsUpdate(list: List<ChatSupportGroupPayload>) {
        val deleted = mutableListOf<ChatSupportGroupPayload>()
        // Splits the updates: entries with deletedAt set go to deleted, and all others stay in
        // toPut.
        val toPut = list.filterTo(mutableListOf()) { update ->
            if (update.deletedAt != null) {
                deleted.add(update)
                false
            } else {
                true
            }
        }

        var namespacesUpdated = false
        // Есть группы, которых ещё нет в сторе
        val newGroups = toPut.any {
            !di.rootStore.chatSupportGroups.value.containsKey(it.id)
        }
        if (newGroups) {
            namespacesUpdated = true
        }
        di.chatSupportGroupStore.put(toPut)
        // Deleted groups are only removed from the store. No leave or unsubscribe is sent for them
        // here.
        deleted.forEach { di.chatSupportGroupStore.remove(it.id) }

        // A join is sent for every group that is not deleted, including groups already known, each
        // time this handler runs.
        toPut.forEach { supportGroupToPut ->
            ChatWS.Sender.joinSupportGroup(supportGroupToPut.id)
        }

        toPut.forEach { supportGroupToPut ->
            // подписаться на обновления в этой группе
            ChatWS.subscribe("/topic/support.group.${supportGroupToPut.id}", this)
        }

        // Example: an update holds known group A, unknown group B and deleted group C. Then toPut
        // is A and B, C is removed, A and B are joined and subscribed, and namespaces reload
        // because of B.
        if (namespacesUpdated) {
            di.chatNamespaceStore.loadAll(ChatNamespaceStore.allRelations)
        }

        // обновление профилей, которые не знаем
        di.chatProfileStore.loadByIds(
            list.flatMap { group ->
                (group.users + group.queryUser).map { it.profileId }
            },
            CachePolicy.CacheFirst,
            ChatProfileStore.allRelations
        )
    }
}
