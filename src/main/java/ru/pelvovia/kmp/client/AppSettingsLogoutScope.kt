/*
 * Logs the user out in two stages: it first tries to remove this device from push delivery using
 * the device id (DeviceInfo, the Android ID), ignoring any failure, then calls the auth logout and
 * returns its outcome as a Result. The remaining helpers also rely on the current session. They
 * subscribe to the user's socket topic, register for pushes, and load the notices
 * (CrmApi.findNotices into the notice store) while moment notices reload alongside. A missing session turns into a failed Result instead of a thrown exception.
 */
package ru.pelvovia.kmp.client

import common.support.mime.filetype.extensions.registerDeviceForPushes
import common.ui.UiSettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.expect.DeviceInfo
import ru.pelvovia.kmp.client.stores.noticeStore
import ru.pelvovia.kmp.client.utilities.listeners.ChatListener

import services.auth.AuthApi
import services.crm.CrmApi
import services.crm.notices.CrmFindNoticeRequest
import services.ticket.ws.TicketWS

/**
 * Выйти с аккаунта.
 */
suspend fun CoroutineScope.logoutSession(): Result<Unit> {
    // Ошибка отвязки устройства от пушей не мешает выходу
    runCatching {
        // A missing context throws inside runCatching, so logout still goes ahead. The id is the
        // one the registration sent (DeviceInfo: ANDROID_ID, empty when the system has none).
        val uidDevice = DeviceInfo.getDeviceId()
        CrmApi.removeDeviceFromPushableDevices(uidDevice = uidDevice, isFcm = true)
    }
    return runCatching {
        // Only this call's outcome becomes the function's result.
        AuthApi.logout()
    }
}
/**
 * Suspends once per frame until the scope is cancelled, keeping the caller alive for as long as
 * the scope lives.
 */
public suspend fun awaitFramesWhileActive(scope: kotlinx.coroutines.CoroutineScope) {
    while (scope.isActive) {
        // Живет пока живет родительский скоуп
        androidx.compose.runtime.withFrameNanos { }
    }
}
public suspend fun loadStorageFiles(arg: kotlin.collections.List<String>) = UiSettings.storageFiles.load(arg)
/**
 * Sends a tick every 100 ms, starting 100 ms after the call, and ends only when the send or delay
 * is cancelled.
 */
public suspend fun sendEveryHundredMillis(coroutine: kotlinx.coroutines.channels.ProducerScope<kotlin.Unit>) {
    delay(100L)
    while (true) {
        coroutine.send(Unit)
        delay(100L)
    }
}
/**
 * The topic is built from the session user id, so id 42 gives "/topic/user.42".
 */
public suspend fun subscribeToUserTopic(): Result<kotlinx.coroutines.Job> = runCatching { TicketWS.subscribe(topic = "/topic/user." + AppSettings.getSessionOrThrow().me.id, handler = ChatListener) }
public suspend fun registerForPushes(): Result<Unit> = runCatching { registerDeviceForPushes(AppSettings.getSessionOrThrow().me.id) }
public suspend fun kotlinx.coroutines.CoroutineScope.loadNoticesWithHeartbeat() {
    // Starts the moment-notice reload in the receiver scope without awaiting it, so it runs
    // alongside the list load.
    async { reloadMomentNotices() }
    di.noticeStore.loadList(mapOf()) {
        CrmApi.findNotices(CrmFindNoticeRequest())
    }
}
