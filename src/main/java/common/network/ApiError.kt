/*
 * Chat client helpers: connecting the chat socket once a session exists, reloading initial chat
 * data, building a preview line for a message and listing group members seen recently. connectSockets sets ChatWS.onReconnected before it subscribes,
 * so both the first connect and every reconnect end in requestChatInitialData. Session data comes
 * from AppSettings, and last-seen times come from the root store.
 */
package common.network

import androidx.compose.runtime.Composable
import common.support.extensions.currentDateTime
import common.support.extensions.pluralForm
import common.support.extensions.ToDashDateTimeWithSeconds
import common.support.log.Log
import common.support.mime.filetype.matchers.IsoBmff
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.net.SocketTimeoutException
import kotlinx.coroutines.delay
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.rootStore
import ru.pelvovia.kmp.client.stores.chatProfileStore
import ru.pelvovia.kmp.client.utilities.listeners.ChatListener
import services.chat.enums.ChatMessageType
import services.chat.requests.ChatCreateMessagePayload
import services.chat.responses.entities.ChatGroupPayload
import services.chat.responses.entities.ChatMessagePayload
import services.chat.ws.ChatWS

public suspend fun connectSockets(ws: ChatWS) {
    // Without a session there is no user id for the topic, so nothing is subscribed or requested.
    if (AppSettings.session.value == null) {
        if (Log.isLoggable(Log.Level.debug, "net")) {
            Log.write(Log.Level.debug, "net", "Сокеты не подключаем: нет авторизации")
        }
        return
    }
    // Set before subscribing, so a later reconnect also reloads the initial data.
    ChatWS.onReconnected = {
        requestChatInitialData()
    }
    try {
        ws.subscribe("/topic/user.${AppSettings.getSessionOrThrow().me.id}", ChatListener)
        requestChatInitialData()
    } catch (e: Throwable) {
        if (Log.isLoggable(Log.Level.warn, "net")) {
            Log.write(Log.Level.warn, "net", "Ошибка при подключении к сокетам\n${e.stackTraceToString()}")
        }
    }
}

@Composable
public fun getToText(payload: ChatMessagePayload?): String {
    if (payload == null) return "Нет сообщений"
    val profileId = payload.profileId
    val text = payload.text
    val files = payload.files
    // Order decides the preview: non-empty text wins over files, and files win over membership
    // events. Any other type gives an empty string. For example, text "  hi " with two files
    // yields "hi".
    when{
        !text.isNullOrEmpty() -> return text.trim()
        files?.size ?: 0 > 0 -> return "${files?.size} ${pluralForm((files?.size ?: 0).toLong(), "файл","файла","файлов")}"
        payload.type == ChatMessageType.addInGroup -> {
            // Until the profile store has this profile, the name part is empty.
            val profileState = di.chatProfileStore.collect(profileId)
            return "Участник ${profileState.value?.fullName ?: ""} был добавлен в группу"
        }
        payload.type == ChatMessageType.leaveGroup -> {
            val profileState = di.chatProfileStore.collect(profileId)
            return "Участник ${profileState.value?.fullName ?: ""} был исключен из группы"
        }
        else -> return ""
    }
}

/**
 * Keeps users other than the current one whose last-seen time falls within the last 30 seconds.
 */
public fun getUsersOnlineExceptMe(payload: ChatGroupPayload): java.util.ArrayList<ChatGroupPayload.ChatUser> {
    val list = arrayListOf<ChatGroupPayload.ChatUser>()
    (payload.users).forEach {
        if (AppSettings.getSessionOrThrow().me.id != it.profileId) {
            val lsDate = di.rootStore.chatLastSeen.value[it.profileId]?.ToDashDateTimeWithSeconds ?: ""
            // Compares formatted date-time strings, not instants. A user with no last-seen entry
            // gets an empty string, which never compares greater, so that user is skipped.
            if (lsDate > (currentDateTime(AppSettings.timezone).toInstant(AppSettings.timezone) - 30.toDuration(DurationUnit.SECONDS)).toLocalDateTime(AppSettings.timezone).ToDashDateTimeWithSeconds) {
                list.add(it)
            }
        }
    }
    return list
}


public val ChatCreateMessagePayload.isEmpty: Boolean get() = text.isNullOrEmpty() && quoteMessage.isNullOrEmpty() && files.isNullOrEmpty()

/**
 * Called after the first subscribe and from onReconnected, and suspends 100 ms before sending.
 */
public suspend fun requestChatInitialData() {
    delay(100)
    ChatWS.sendSafe {
        ChatWS.Sender.setFromServer()
    }
}
