/*
 * Maps an integer classId to one suspend call across the CRM, chat, file-picker, session and store
 * APIs, and returns whatever that call yields as Any?. A caller builds an instance with an id and
 * awaits run(). The id is the only state the instance holds, so one instance always runs the same
 * branch.
 */
package ru.pelvovia.kmp.client

import common.network.requestChatInitialData
import common.support.mime.filetype.extensions.registerDeviceForPushes

import dev.ellezo.rinku.listenForDeepLinks

import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.openFilePicker

import kotlinx.coroutines.coroutineScope

import org.hildan.krossbow.stomp.sendText

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.CachePolicy
import ru.pelvovia.kmp.client.stores.chat.ChatMessageStore
import ru.pelvovia.kmp.client.stores.chat.ChatProfileStore
import ru.pelvovia.kmp.client.stores.chatMessageStore
import ru.pelvovia.kmp.client.stores.chatProfileStore
import ru.pelvovia.kmp.client.stores.momentNoticeStore
import ru.pelvovia.kmp.client.stores.newsStore

import services.chat.ChatApi
import services.chat.enums.ChatType
import services.auth.ProfilePayloadLambda
import services.chat.ws.ChatWS
import services.crm.CrmApi
import services.crm.news.NewsType

// Each classId selects one suspend block.
class AppSettingsLogin4Lambda(val classId:Int) {
    /**
     * Any id outside 0..17, negatives included, falls to the else branch, which sends a text frame
     * with a null body to the support.groups destination on the chat socket session.
     */
    suspend fun run(): Any? {
        return when(classId) {
           0 -> CrmApi.findMyCurrentProfile()
           1 -> FileKit.openFilePicker(type = FileKitType.ImageAndVideo, mode = FileKitMode.Multiple())
           2 -> FileKit.openFilePicker(type = FileKitType.File(), mode = FileKitMode.Multiple())
           3 -> FileKit.openFilePicker(type = FileKitType.Image, mode = FileKitMode.Single)
           // Same call as id 0, so both ids give the same profile result.
           4 -> CrmApi.findMyCurrentProfile()
           5 -> ChatApi.findFavoriteMessages(ChatType.support)
           6 -> requestChatInitialData()
           7 -> AppSettings.loginWithoutPassword()
           // Loads only the current session user's chat profile, cache first. The id comes from
           // getSessionOrThrow, so this branch fails if that call throws.
           8 -> di.chatProfileStore.loadByIds(
                    listOf(AppSettings.getSessionOrThrow().me.id), CachePolicy.CacheFirst, ChatProfileStore.allRelations
               )
           9 -> di.chatMessageStore.loadList(ChatMessageStore.allRelations) { ChatApi.findFavoriteMessages(ChatType.support) }
           // Ids 10 and 11 differ only in the news type that the fetch lambda passes.
           10 -> di.newsStore.loadList(emptyMap()) { CrmApi.findNews(NewsType.company) }
           11 -> di.newsStore.loadList(emptyMap()) { CrmApi.findNews(NewsType.admin) }
           // The empty scope completes at once, so this id does no work and returns Unit.
           12 -> coroutineScope { }
           13 -> AppSettings.logout()
           14 -> AppSettings.logout()
           // Each incoming deep link is queued for smart navigation (ProfilePayloadLambda 4).
           15 -> listenForDeepLinks { ProfilePayloadLambda(4)(it) }
           16 -> registerDeviceForPushes(null)
           17 -> di.momentNoticeStore.reload()
           else -> ChatWS.session().sendText("/app/support.groups", null)

        }

    }
}
