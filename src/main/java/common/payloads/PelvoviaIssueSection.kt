/*
 * A titled group of issue fields that callers fill by calling field repeatedly. The fields live in
 * a mutable list declared in the class body rather than in the constructor. Equality depends on
 * the header and on that list.
 */
package common.payloads

import kotlinx.serialization.Serializable

@Serializable
class PelvoviaIssueSection(
    val header: String,
) {
    val content = mutableListOf<PelvoviaIssueField>()

    fun field(
        name: String?,
        value: String,
        labelMarks: Set<String> = emptySet(),
        valueMarks: Set<String> = emptySet(),
    ) {
        // Appends in call order, and duplicate fields are kept.
        content.add(PelvoviaIssueField(name, value, labelMarks, valueMarks))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PelvoviaIssueSection) return false
        if (header != other.header) return false
        // List equality is element-wise and in order, so the same fields added in a different
        // order make the sections unequal.
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String = "PelvoviaIssueSection(header=$header, content=$content)"
}
