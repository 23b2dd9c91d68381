/*
 * Writes one form value into AppealCreateModel, with kind choosing the field: 0 the topic id, 1
 * the files, 2 the answer-not-needed flag and 3 the text.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import services.appeal.AppealTypePayload

internal class AppealCreateFieldHandler(
    private val model: AppealCreateModel,
    private val kind: Int // 0, 1, 2, 3
) : (Any?) -> Unit {
    /**
     * A value of the wrong type throws ClassCastException at its cast; an unknown kind is ignored.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as AppealTypePayload
                model.typeId = value.id
            }
            1 -> {
                // This list cast is unchecked, so its elements are not verified here.
                @Suppress("UNCHECKED_CAST")
                value as List<Nothing>
                model.questionFiles = value
            }
            2 -> {
                value as Boolean
                model.isAnswerNotNeeded = value
            }
            3 -> {
                value as String
                model.text = value
            }
        }
    }
}
