/*
 * Holds an emptiness check for untyped values, their text-or-empty form (moved out of the web-view
 * library's WebViewNavigator, where R8 had merged it) and a helper that logs a CRM profile as JSON.
 */
package common.support.extensions

import common.network.Api
import common.support.serializers.pelvoviaJson

import services.crm.profiles.CrmProfilePayload

/**
 * Arrays are not Collections, so an empty array gives false, while "" or emptyList() give true.
 */
fun isNullOrEmpty(that: Any?): Boolean = when {
	that == null -> true
	that is Collection<*> && that.isEmpty() -> true
	that is Map<*, *> && that.isEmpty() -> true
	that is CharSequence && that.isEmpty() -> true
	else -> false
}

/**
 * The value's text, or "" when it is null; forms and titles show an absent name or number as
 * empty text.
 */
fun Any?.toStringOrEmpty(): String = this?.toString() ?: ""

fun log(value: CrmProfilePayload) {
	Api.logger.profile.field("Вся информация о профиле", "-\n" + pelvoviaJson.encodeToString(CrmProfilePayload.serializer(), value))
}
