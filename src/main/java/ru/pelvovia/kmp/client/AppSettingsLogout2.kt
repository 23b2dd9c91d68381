/*
 * Thin wrappers. Logout runs in a nested coroutineScope that returns only after its child
 * coroutines finish, and the rest covers Int checks, socket connection, moment-notice reload,
 * ending login and error-report updates.
 */
package ru.pelvovia.kmp.client

import common.network.connectSockets

import kotlinx.coroutines.coroutineScope

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.momentNoticeStore
import ru.pelvovia.kmp.client.utilities.reports.ErrorReports

import services.chat.ws.ChatWS

/** Выйти с аккаунта. */
public suspend fun kotlinx.coroutines.CoroutineScope.logoutInScope(): Result<Unit> = coroutineScope { logoutSession() }
private fun Int.labelIsZero() = this == 0
private fun Int.labelIsPositive() = this > 0
private fun Int.labelIsPositiveAgain() = this > 0
public suspend fun ChatWS.connectChatSockets() = connectSockets(this)
public suspend fun reloadMomentNotices() = di.momentNoticeStore.reload()
private suspend fun AppSettings.finishLogin() = onLoginEnded()
/**
 * The identity lambda hands the current value back unchanged.
 */
private suspend fun ErrorReports.updateErrorReports() = update { it }
