/*
 * One labelled value inside an issue section, with separate sets of marks for the label and the
 * value. Equality and hash cover all four properties, so marks compare as sets and their order
 * does not matter.
 */
package common.payloads

import kotlinx.serialization.Serializable

@Serializable
class PelvoviaIssueField(
    val label: String?,
    val value: String,
    val labelMarks: Set<String>,
    val valueMarks: Set<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PelvoviaIssueField) return false
        if (label != other.label) return false
        if (value != other.value) return false
        if (labelMarks != other.labelMarks) return false
        if (valueMarks != other.valueMarks) return false
        return true
    }

    override fun hashCode(): Int {
        // A null label hashes to 0, consistent with two null labels being equal.
        var result = label?.hashCode() ?: 0
        result = 31 * result + value.hashCode()
        result = 31 * result + labelMarks.hashCode()
        result = 31 * result + valueMarks.hashCode()
        return result
    }

    override fun toString(): String =
        "PelvoviaIssueField(label=$label, value=$value, labelMarks=$labelMarks, valueMarks=$valueMarks)"
}
