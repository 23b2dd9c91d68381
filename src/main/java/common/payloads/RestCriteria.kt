/*
 * Describes one serializable filter condition: a field, a comparison operator and a value, or a
 * nested RestQuery; the untyped value needs a contextual serializer registered at runtime.
 */
package common.payloads

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RestCriteria(
    val field: String? = null,
    val operator: Operator = Operator.equal,
    @Contextual
    val value: Any? = null,
    val query: RestQuery? = null,
    val key: String? = null,
) {
    @Serializable
    enum class Operator {
        equal,
        notEqual,
        like,
        iLike,
        /**
         * Backticks are needed because in is a Kotlin keyword.
         */
        `in`,

        notIn,

        isNull,
        isNotNull,
        greaterOrEqual,
        greater,
        lessOrEqual,
        less
    }
}
