/*
 * Builds the client's root Compose tree and one helper for finished futures. App(activity,
 * assetUri), the activity's content, shows the splash and then RenderApp. RenderApp watches the
 * stored session and keys App by whether it exists, so logging in or out rebuilds the whole tree.
 * App then starts the navigator on the matching screen and renders the root body (AppLambda1:
 * SmartNavigationListener, which replays queued navigation whenever the queue or the login state
 * changes, the screen box, the consent dialog, the crash dialog and the toaster). CrashReportDialog shows
 * the first error report that awaits the user and passes dismiss or send back to ErrorReports.
 * getDone reads the result of a future that has already completed.
 */
package ru.pelvovia.kmp.client

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import com.google.common.base.Strings.lenientFormat
import common.ui.components.custom.NavigatorWithSmartBackHandler
import common.ui.components.custom.SplashScreen
import common.ui.components.dialog.DialogState
import common.ui.components.dialogs.ErrorReportDialog
import io.github.melmerex.vortex.navigator.Navigator
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import ru.pelvovia.kmp.client.ui.screens.authorization.Welcome
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreen
import ru.pelvovia.kmp.client.utilities.reports.ErrorReports

/**
 * The activity's content: the splash (its images are assets named by the flavour, resolved through
 * assetUri; a name counts as available when the activity's assets hold it), then RenderApp.
 */
@Composable
fun App(activity: Activity, assetUri: (String) -> String) {
	SplashScreen(
		resolveUri = assetUri,
		isAvailable = { name -> activity.assets.list("")?.contains(name) == true }
	)
}

@Composable
fun App(isAuthenticated: Boolean){
	val startScreen = if(isAuthenticated) AuthorizedRootScreen
	else Welcome
	
	// The root body (session, SmartNavigationListener, screen box, consent dialog, crash dialog,
	// toaster) is the compiled lambda AppLambda1; its flag is isAuthenticated.
	val body = remember(isAuthenticated) { AppLambda1(isAuthenticated) }
	NavigatorWithSmartBackHandler(
		startScreen = startScreen
	) { navigator ->
		body.invoke(navigator, currentComposer, 0)
	}
}

/**
 * Диалог отчёта об ошибке: показываем первый отчёт, который ждёт решения пользователя.
 *
 * - если по fingerprint уже есть заметка, вступление сообщает, что разработчики знают об ошибке;
 * - в техническом тексте собраны сведения о приложении, устройстве, запросе и стеке.
 */
@Composable
fun CrashReportDialog() {
	val book = ErrorReports.book.collectAsState().value
	// When no pending report awaits the user, nothing is composed; a later change to the book
	// recomposes and shows the next report.
	val report = book.pending.firstOrNull { it.awaitsUser } ?: return

	val payload = report.payload
	// Keying on report.key gives each new report its own dialog state, which starts open.
	val state = remember(report.key) { DialogState(visible = true) }

	// Есть ли заметка по этому fingerprint'у?
	val knownSummary = remember(report.key) {
		// The note is read once per report from the current book value, so notes added while the
		// dialog is open do not change its intro.
		ErrorReports.book.value.notes[payload.fingerprint]
	}

	// Действие при показе диалога для этого отчёта.
	LaunchedEffect(report.key) {
		ErrorReports.reportAwaitEffect(knownSummary, report)
	}

	val body = remember(report.key) {
		buildString {
			appendLine("Приложение: ${payload.appVersion} (${payload.appBuild}), ${payload.flavor}")
			appendLine("Устройство: ${listOfNotNull(payload.osVersion, payload.deviceModel).joinToString(", ")}")
			appendLine("Сеть: ${payload.networkMode}")
			payload.screen?.let { appendLine("Экран: $it") }
			payload.errorClass?.let { appendLine("Ошибка: $it") }
			payload.message?.let { appendLine("Сообщение: $it") }
			payload.httpUrl?.let {
				appendLine("Запрос: ${payload.httpMethod} $it → ${payload.httpStatus}")
			}
			// Only the first 300 characters of the server response are shown.
			payload.httpResponse?.let { appendLine("Ответ сервера: ${it.take(300)}") }
			if (payload.occurrences > 1) appendLine("Сколько раз случилась: ${payload.occurrences}")
			payload.stacktrace?.let { stacktrace ->
				appendLine("Стек:")
				// For a 55-line stack, the first 40 lines are shown, followed by "… ещё строк:
				// 15".
				val lines = stacktrace.lines()
				appendLine(lines.take(40).joinToString("\n"))
				if (lines.size > 40) {
					appendLine("… ещё строк: ${lines.size - 40}")
				}
			}
		}.trim()
	}

	// These callbacks are keyed on the whole report, not just its key, so they always act on the
	// latest report object.
	val onDismiss = remember(report) { { ErrorReports.dismiss(report) } }
	val onSend = remember(report) { { comment: String -> ErrorReports.send(report, comment) } }

	ErrorReportDialog(
		controller = state,
		title = "Приложение закрылось из-за ошибки",
		message = if (knownSummary != null) {
			"Разработчики уже знают об этой ошибке: $knownSummary\n\n" +
			"Всё равно можно отправить отчёт и написать, что вы делали перед этим."
		} else {
			"Отправьте отчёт, чтобы мы нашли и исправили ошибку. " +
			"Если помните, что делали перед этим, напишите: так найти её будет проще."
		},
		details = body,
		onCancel = onDismiss,
		onSubmit = onSend
	)
}

@Composable
fun RenderApp(){
	val session by AppSettings.session.collectAsState()
	val isAuthenticated = session != null
	
	// Смена авторизации пересоздаёт всё дерево приложения
	key(isAuthenticated) {
		App(isAuthenticated = isAuthenticated)
	}
}

@Composable
fun SmartNavigationListener(isAuthenticated: Boolean, navigator: Navigator){
	val queue = AppSettings.smartNavigateQueue.collectAsState().value
	
	// Обработка очереди умной навигации
	LaunchedEffect(isAuthenticated, queue) {
		AppSettings.handleSmartNavigation(isAuthenticated, navigator)
	}
}

/**
 * An InterruptedException does not end the wait; get is retried, and the interrupt flag is set
 * again before returning or rethrowing. An ExecutionException from get propagates unchanged.
 */
@Throws(ExecutionException::class)
fun getDone(future: Future<*>): Any? {
	if (future.isDone) {
		var interrupted = false
		while (true) {
			try {
				val value = future.get()
				if (interrupted) Thread.currentThread().interrupt()
				return value
			} catch (e: InterruptedException) {
				// Ждём результат дальше, прерывание восстановим в конце
				interrupted = true
			} catch (e: Throwable) {
				if (interrupted) Thread.currentThread().interrupt()
				throw e
			}
		}
	}
	// Reached only when the future has not finished yet.
	throw IllegalStateException(lenientFormat("Future was expected to be done: %s", future))
}
