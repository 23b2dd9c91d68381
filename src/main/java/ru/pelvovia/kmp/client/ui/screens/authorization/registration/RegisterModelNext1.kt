/*
 * Writes a result into model state according to classId: a String becomes policyHtml, and any
 * other value must be a Throwable whose message becomes the error text.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration

/**
 * Result handlers of the registration screen; [classId] selects the handler.
 * Variant 1 stores the loaded policy HTML, the others show the error message.
 */
class RegisterModelNext1(private val model: RegisterModel, private val classId: Int) : suspend (Any?) -> Unit {

    override suspend fun invoke(arg: Any?) {
        when (classId) {
            1 -> {
                // This cast throws if arg is null or not a String, so a wrong classId fails here.
                val html = arg as String
                model.policyHtml.value = html
            }
            else -> {
                val message = arg as Throwable
                model.error.value = message.message
            }
        }
    }
}
