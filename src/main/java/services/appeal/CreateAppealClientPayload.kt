/*
 * Serializable request body for creating an appeal: it carries the appeal type, question text,
 * whether an answer is wanted and optional attached file names, and a secondary constructor stamps
 * the source.
 */
package services.appeal

import kotlinx.serialization.Serializable

/**
 * A call with only the first four arguments resolves to the secondary constructor and sends
 * mobile; source stays null only when passed explicitly.
 */
@Serializable
data class CreateAppealClientPayload(
    val typeId: Long?,
    val questionText: String,
    val isNeedAnswer: Boolean,
    val questionFiles: List<String>?,
    val source: AppealSource? = null,
) {
    // Appeals created in the app always come from the mobile source
    constructor(
        typeId: Long?,
        questionText: String,
        isNeedAnswer: Boolean,
        questionFiles: List<String>?,
    ) : this(typeId, questionText, isNeedAnswer, questionFiles, AppealSource.mobile)
}
