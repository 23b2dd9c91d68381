/*
 * Builds Modifier extensions that make an element clickable without drawing any press indication.
 * Each one wraps Compose's clickable inside composed, so the focus manager and the interaction
 * source come from the composition of the element being modified. Every variant takes the same
 * path: the composed factory reads LocalFocusManager, remembers a MutableInteractionSource, and
 * gives clickable a handler that calls clearFocus and then the caller's callback. The variants
 * differ only in name, except noRippleClickable8, which accepts a nullable callback.
 */
package common.ui.utilities.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Clickable modifier without indication (ripple effect) that clears focus before invoking [onClick].
 */
inline fun Modifier.noRippleClickable(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * testClickable behaves like noRippleClickable. onClick is crossinline because it is called from
 * inside the clickable lambda rather than from the inline body itself, so a non-local return from
 * the caller's lambda is not allowed.
 */
inline fun Modifier.testClickable(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * composed defers the factory until the modifier is applied to an element. So each element using
 * noRippleClickable1 gets its own MutableInteractionSource, which stays the same across
 * recompositions because remember has no keys.
 */
inline fun Modifier.noRippleClickable1(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * With indication = null the ripple is gone, yet noRippleClickable2 still gives the element click
 * handling and click semantics through clickable.
 */
inline fun Modifier.noRippleClickable2(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * noRippleClickable3 reads LocalFocusManager.current at composition time, so the handler clears
 * focus through the focus manager of the composition where the element appears.
 */
inline fun Modifier.noRippleClickable3(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * In noRippleClickable4, clearFocus runs on every click, even when nothing currently holds focus.
 */
inline fun Modifier.noRippleClickable4(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * noRippleClickable5 keeps the order of clearing focus first and then running onClick. If the two
 * were swapped, a focus request made inside onClick would be wiped out right away.
 */
inline fun Modifier.noRippleClickable5(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * In noRippleClickable6 the remembered interactionSource is passed explicitly, so clickable still
 * emits press interactions into it even though no indication draws them.
 */
inline fun Modifier.noRippleClickable6(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * In noRippleClickable7, a callback that throws does so after focus has already been cleared.
 */
inline fun Modifier.noRippleClickable7(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * noRippleClickable8 takes a nullable function type, which an inline function cannot inline, so
 * the parameter must be noinline. With null the element stays clickable and a tap only clears
 * focus: noRippleClickable8(null) on a row just removes focus from a text field.
 */
inline fun Modifier.noRippleClickable8(
    noinline onClick: (() -> Unit)?,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick?.invoke()
            }
        )
    }
)
/**
 * Each call to noRippleClickable9 wraps clickable in a fresh composed, so applying two of these
 * modifiers to one element gives it two separate interaction sources.
 */
inline fun Modifier.noRippleClickable9(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
/**
 * noRippleClickable10 likewise clears focus and then calls onClick. Because onClick is
 * crossinline, its body is inlined into the handler lambda at each call site.
 */
inline fun Modifier.noRippleClickable10(
    crossinline onClick: () -> Unit,
): Modifier = composed(
    factory = {
        val focusManager = LocalFocusManager.current
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {
                focusManager.clearFocus()
                onClick.invoke()
            }
        )
    }
)
