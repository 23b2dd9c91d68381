/*
 * Describes one serializable filter condition: a field, a comparison operator and a value, or a
 * nested RestQuery; the untyped value is written by RestValueSerializer. Operators carry their
 * wire names ("=", "<>", "like", ...) through SerialName.
 */
package common.payloads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RestCriteria(
    val field: String? = null,
    val operator: Operator = Operator.equal,
    @Serializable(with = RestValueSerializer::class)
    val value: Any? = null,
    val query: RestQuery? = null,
    val key: String? = null,
) {
    @Serializable
    enum class Operator {
        @SerialName("=")
        equal,
        @SerialName("<>")
        notEqual,
        @SerialName("like")
        like,
        @SerialName("ilike")
        iLike,
        /**
         * Backticks are needed because in is a Kotlin keyword.
         */
        @SerialName("in")
        `in`,

        @SerialName("not in")
        notIn,

        @SerialName("is null")
        isNull,
        @SerialName("is not null")
        isNotNull,
        @SerialName(">=")
        greaterOrEqual,
        @SerialName(">")
        greater,
        @SerialName("<=")
        lessOrEqual,
        @SerialName("<")
        less
    }
}
