/*
 * Composable dialog building blocks: a base dialog, confirm and message variants built on it, a
 * text button, a drawn close button, a header row and a saveable state holder. The base dialog
 * draws nothing while its controller is not visible. Otherwise it shows an overlay with an
 * animated surface holding an optional header, an optional close button and the caller's content.
 * The variants pass their buttons as that content, and each button hides the controller itself.
 * The outside-click dismiss and the close button share one action that hides the controller first
 * and then calls onDismiss.
 */
package common.ui.components.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.ui.components.overlay.PelvoviaOverlay
import common.ui.theme.LocalPelvoviaStyles

@Composable
fun PelvoviaDialog(
    controller: DialogController,
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: (@Composable () -> Unit)? = null,
    dismissOnOutsideClick: Boolean = true,
    dismissable: Boolean = true,
    onDismiss: () -> Unit = {},
    style: PelvoviaDialogStyle = LocalPelvoviaStyles.current.dialog,
    // A header is only built when there is a title or an icon to show
    header: (@Composable () -> Unit)? = if (title == null && icon == null) null else {
        {
            DialogHeader(
                content = { if (title != null) BasicText(text = title, style = style.titleStyle) },
                leading = icon,
            )
        }
    },
    content: @Composable () -> Unit,
) {
    // The early return also drops the remembered values below, so every new show starts the
    // transition and the dismiss lambda from scratch.
    if (!controller.visible) {
        return
    }

    // Keyed on controller and onDismiss so that a new callback replaces the old one. Otherwise a
    // stale onDismiss would keep being called.
    val dismiss: () -> Unit = remember(controller, onDismiss) {
        {
            controller.dismiss()
            onDismiss()
        }
    }

    // The state starts false with target true, so the enter animation runs once each time the
    // dialog enters composition.
    val transition = remember {
        MutableTransitionState(initialState = false).apply {
            targetState = true
        }
    }

    // Passing null when dismissOnOutsideClick is false gives the overlay no dismiss action for
    // outside clicks.
    PelvoviaOverlay(onDismiss = if (dismissOnOutsideClick) dismiss else null) {
        // The scrim covers the whole layer; a click on it, outside the surface, dismisses when
        // dismissOnOutsideClick allows it.
        val scrimSource = remember { MutableInteractionSource() }
        Box(
            Modifier
                .fillMaxSize()
                .background(style.scrimColor)
                .clickable(interactionSource = scrimSource, indication = null) {
                    if (dismissOnOutsideClick) dismiss()
                }
        )
        val AnimationSpec = tween<Float>(durationMillis = 250)
        // Scale and fade share one 250 ms tween so they finish together. A pivotFractionY of 1.075
        // puts the scale origin slightly below the surface's bottom edge, at its horizontal
        // centre.
        AnimatedVisibility(
            visibleState = transition,
            modifier = Modifier.align(Alignment.Center),
            enter = scaleIn(
                transformOrigin = TransformOrigin(pivotFractionX = 0.5f, pivotFractionY = 1.075f),
                animationSpec = AnimationSpec
            ) + fadeIn(animationSpec = AnimationSpec),
            exit = scaleOut(
                transformOrigin = TransformOrigin(pivotFractionX = 0.5f, pivotFractionY = 1.075f),
                animationSpec = AnimationSpec
            ) + fadeOut(animationSpec = AnimationSpec)
        ) {
            // The caller's modifier applies to the surface, which takes the style's shape and
            // container color.
            Surface(
                modifier = modifier,
                shape = style.shape,
                color = style.containerColor,
                shadowElevation = 12.dp,
            ) {
                // The style sets no width, so the dialog takes 90 percent of the layer's width.
                Column(
                    Modifier
                        .fillMaxWidth(0.9f)
                        .padding(style.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(style.headerSpacing)
                ) {
                    // The row is only built when it has something to show. The weighted box takes
                    // the leftover width, which pushes the close button to the right edge.
                    if (header != null || dismissable) {
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                            Box(Modifier.weight(1f)) {
                                header?.invoke()
                            }
                            if (dismissable) {
                                style.closeButton(dismiss)
                            }
                        }
                    }

                    style.contentWrapper(content)
                }
            }
        }
    }
}

@Composable
fun ConfirmDialog(
    controller: DialogController,
    title: String,
    text: String? = null,
    confirmText: String,
    cancelText: String,
    loading: Boolean = false,
    style: PelvoviaDialogStyle = LocalPelvoviaStyles.current.dialog,
    icon: (@Composable () -> Unit)? = null,
    onConfirm: () -> Unit,
) = PelvoviaDialog(
    controller = controller,
    title = title,
    icon = icon,
    style = style,
) {
    // Without text, the dialog holds only the title and the button row.
    if (text != null) {
        BasicText(text = text, style = style.textStyle)
    }
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        // Cancel only hides the controller. It calls no callback, because this dialog passes no
        // onDismiss to the base dialog.
        DialogTextButton(text = cancelText, style = style.titleStyle) {
            controller.dismiss()
        }
        Spacer(Modifier.width(32.dp))
        // While loading is true the confirm button is disabled and dimmed. When enabled, onConfirm
        // runs before the controller is hidden.
        DialogTextButton(text = confirmText, style = style.titleStyle, enabled = !loading) {
            onConfirm()
            controller.dismiss()
        }
    }
}

@Composable
fun MessageDialog(
    controller: DialogController,
    message: String,
    buttonText: String = "Понятно",
    style: PelvoviaDialogStyle = LocalPelvoviaStyles.current.dialog,
    onDismiss: () -> Unit,
) = PelvoviaDialog(
    controller = controller,
    title = message,
    onDismiss = onDismiss,
    style = style,
) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        // onDismiss runs first, and then the controller is hidden.
        DialogTextButton(text = buttonText, style = style.titleStyle) {
            onDismiss()
            controller.dismiss()
        }
    }
}

@Composable
fun DialogTextButton(
    text: String,
    style: TextStyle,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // A disabled button keeps its style but with text alpha 0.4, for example an opaque colour
    // drawn at 40 percent.
    val resultStyle = if (enabled) style else style.copy(color = style.color.copy(alpha = 0.4f))
    // The remembered interaction source together with a null indication makes the text clickable
    // without any ripple or press highlight.
    val intSource = remember { MutableInteractionSource() }

    BasicText(
        text = text,
        modifier = Modifier.clickable(
            interactionSource = intSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        ),
        style = resultStyle,
    )
}

/**
 * Passes the change callback and the initial visibility straight to the constructor and returns
 * the result (R8 had left this controller under the name of koin's KoinApplication).
 */
fun dialogController(onChange: (Boolean) -> Unit, visible: Boolean): DialogController {
    return ValueDialogController(onChange, visible)
}

/** A controller over a caller's visibility value: dismiss reports false through onChange. */
class ValueDialogController(
    private val onChange: (Boolean) -> Unit,
    override val visible: Boolean,
) : DialogController {
    override fun dismiss() {
        onChange(false)
    }
}

@Composable
fun DialogHeader(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    spacing: Dp = 16.dp
) {
    // Leading and trailing slots get padding only on the side facing the content, so an absent
    // slot leaves no gap.
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (leading != null) {
            Box(
                modifier = Modifier.padding(end = spacing),
                contentAlignment = Alignment.TopStart,
                content = { leading() }
            )
        }
        // Weight 1f gives the content all the width the leading and trailing slots do not use.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
            content = { content() }
        )
        if (trailing != null) {
            Row(Modifier.padding(start = spacing), verticalAlignment = Alignment.CenterVertically) {
                trailing()
            }
        }
    }
}

@Composable
fun rememberDialogState(): DialogState {
    // Because of the saver, the state survives recreation, and it is built with false only when
    // nothing was saved.
    return rememberSaveable(saver = DialogState.Saver) {
        DialogState(false)
    }
}
