/*
 * Holds two flags about where a UI element is drawn, plus an enabled property fixed at true that
 * hand-written equality, hashing and toString include.
 */
package common.ui.theme

data class PelvoviaUIContext(val inCard: Boolean, val showShadowSingleFieldGradient: Boolean) {
    val enabled = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PelvoviaUIContext) return false

        if (inCard != other.inCard) return false
        // Since enabled is always true, this check never fails; equality depends only on the two
        // constructor flags.
        if (enabled != other.enabled) return false
        return showShadowSingleFieldGradient == other.showShadowSingleFieldGradient
    }

    override fun hashCode(): Int {
        var result = inCard.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + showShadowSingleFieldGradient.hashCode()
        return result
    }

    override fun toString(): String =
        "PelvoviaUIContext(inCard=$inCard, enabled=$enabled, showShadowSingleFieldGradient=$showShadowSingleFieldGradient)"
}
