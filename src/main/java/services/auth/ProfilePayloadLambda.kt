/*
 * Runs one of several unrelated small callbacks chosen by classId, casting its single argument to
 * the type that branch expects. A mismatched argument throws ClassCastException. Side-effect
 * branches return Unit; the rest return a computed value.
 */
package services.auth

import dev.ellezo.rinku.DeepLink

import io.github.melmerex.vortex.screen.Screen

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.ticketStore
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import ru.pelvovia.kmp.client.utilities.reports.ErrorReportBook
import ru.pelvovia.kmp.client.utilities.reports.ErrorReports

import services.crm.reports.CrmAppErrorKind
import services.crm.reports.CrmAppErrorReportPayload

class ProfilePayloadLambda(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // Turns a name into an initial, for example "ivan" gives "I."; an empty string gives
            // "".
            0 -> { ( p1 as String).firstOrNull()?.uppercase()?.plus(".")
 ?: ""
}
1 -> {
// Switch to Tickets tab
(p1 as AuthorizedRootScreenModel).currentTab.value = TicketTab
Unit
}
2 -> {
// Clear the recorded ticket
di.ticketStore.record(null)
Unit
}
3 -> {
// Returns true only when the argument is an AuthorizedRootScreen.
p1 as Screen is AuthorizedRootScreen
}
4 -> {
// Wraps the deep link in AuthApiLambda3 with id 27 and publishes it as the next smart-navigation
// action.
AppSettings.smartNavigateQueue.value = AuthApiLambda3(27, p1 as DeepLink)
Unit
}
5 -> {
(p1 as Throwable).cause
}
6 -> {
(p1 as JsonArrayBuilder).apply {
    // Adds one JSON object to the array for each recent error report.
    ErrorReports.recent.value.forEach { report: CrmAppErrorReportPayload ->
        add(
            buildJsonObject {
                put("at", report.lastHappenedAt)
                put("error", report.errorClass)
                // Long messages are cut to 300 characters.
                put("message", report.message?.take(300))
                // Joins method, URL and status with spaces, for example "GET /x 500"; it becomes
                // null when all three are absent.
                put(
                    "request",
                    listOfNotNull(report.httpMethod, report.httpUrl, report.httpStatus?.toString())
                        .joinToString(" ")
                        .ifEmpty { null },
                )
                put("screen", report.screen)
                put("fingerprint", report.fingerprint)
            }
        )
    }
}
Unit
}
7 -> {
(p1 as JsonBuilder).apply {
    // These settings let decoding skip unknown keys and make encoding write default values.
    ignoreUnknownKeys = true
    encodeDefaults = true
}
Unit
}
8 -> {
(p1 as ErrorReportBook).let { book ->
    // Keep only manual reports and reset the third field to an empty map
    book.copy(
        book.pending.filter { stored -> // keepers
stored.payload.kind == CrmAppErrorKind.manual
},
        book.component2(),
        emptyMap(),
    )
}
}
else -> {
( p1 as String).firstOrNull()?.uppercase()?.plus(".")
 ?: ""
}
}
    }
}
