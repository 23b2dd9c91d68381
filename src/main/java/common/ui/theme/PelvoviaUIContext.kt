/*
 * Holds two flags about where a UI element is drawn, plus an enabled property fixed at true that
 * hand-written equality, hashing and toString include. The context lives in a static composition
 * local, and composables run content under a modified copy of it: WithUIContext passes the current
 * value through a caller-supplied transform and provides the result to the content; InCard,
 * NotInCard and WithoutShadowSingleFieldGradient each remember their own fixed transform and
 * delegate to WithUIContext. (PelvoviaUIContextKt.java holds the same composables as decompiled,
 * composer-driven code.)
 */
package common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Consumers with no provider above them see a context outside any card, with the single-field
 * shadow gradient shown (InCard and WithoutShadowSingleFieldGradient are what switch them).
 */
val LocalPelvoviaUIContext = staticCompositionLocalOf {
    PelvoviaUIContext(inCard = false, showShadowSingleFieldGradient = true)
}

/** Provides the context derived from the current one to the content. */
@Composable
fun WithUIContext(provideUIContext: (PelvoviaUIContext) -> PelvoviaUIContext, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalPelvoviaUIContext provides provideUIContext(LocalPelvoviaUIContext.current),
        content = content,
    )
}

// The transform is created once and kept in the slot table, so every recomposition hands
// WithUIContext the same instance.
@Composable
fun InCard(content: @Composable () -> Unit) {
    val transform = remember { { context: PelvoviaUIContext -> context.copy(inCard = true) } }
    WithUIContext(transform, content)
}

@Composable
fun NotInCard(content: @Composable () -> Unit) {
    val transform = remember { { context: PelvoviaUIContext -> context.copy(inCard = false) } }
    WithUIContext(transform, content)
}

@Composable
fun WithoutShadowSingleFieldGradient(content: @Composable () -> Unit) {
    val transform = remember { { context: PelvoviaUIContext -> context.copy(showShadowSingleFieldGradient = false) } }
    WithUIContext(transform, content)
}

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
