/*
 * Draws the app's text buttons on top of Material3 Button. The public variants fill in defaults
 * from the current theme's styles and pass a fixed text width to PelvoviaButton, which takes
 * colors, border and text style from a PelvoviaButtonStyle. Colors depend on whether the
 * surrounding UI context says the button is inside a card, and on whether the button is pressed.
 * FloatingAddButton and FloatingButton place a floating action button inside a BoxScope.
 * (Moved out of com/google/firebase/DataCollectionDefaultChange.kt and
 * com/google/mlkit/common/model/CustomRemoteModel.kt, where R8 had merged them into library
 * classes; two unused backing fields of an AppealListTopPart icon were dropped with the first.)
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common.ui.components.form.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import common.ui.theme.InCard
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.LocalPelvoviaUIContext

/**
 * Draws a Material3 Button with no elevation and a single text label. A positive width caps the
 * label at that many dp, and zero or less leaves it unbounded.
 */
@Composable
fun PelvoviaButton(text: String,
  modifier: Modifier, enabled: Boolean, style: PelvoviaButtonStyle, shape: Shape, contentPadding: PaddingValues, width: Int, onClick: () -> Unit,
) {
  val inCard: Boolean = LocalPelvoviaUIContext.current.inCard
  // Inside a card the style's in-card colors are used when the style defines them.
  val colors: PelvoviaButtonColors = (if (inCard) style.inCardColors else null) ?: style.colors
  // While pressed, the container and content take their pressed colors.
  val interactionSource = remember { MutableInteractionSource() }
  val pressed by interactionSource.collectIsPressedAsState()
  val buttonColors = ButtonColors(
    containerColor = if (pressed) colors.pressedContainer else colors.container,
    contentColor = if (pressed) colors.pressedContent else colors.content,
    disabledContainerColor = colors.disabledContainer,
    disabledContentColor = colors.disabledContent,
  )
  // With no minimum interactive size, Material3 does not enlarge the button to its minimum touch
  // target, so its size comes only from padding and text.
  CompositionLocalProvider(
    LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {// <androidx.compose.material3.Button>
    // A null style border draws no stroke. The style's height, when set, fixes the button's
    // height, and its enabled decoration applies only while the button is enabled.
    Button(
                onClick = onClick,
                modifier = modifier
                    .then(style.height?.let { Modifier.height(it) } ?: Modifier)
                    .then(if (enabled) style.enabledDecoration else Modifier),
                enabled = enabled,
                shape = shape,
                colors = buttonColors,
                elevation = null,
                border = style.border,
                contentPadding = contentPadding,
                interactionSource = interactionSource,
    ) {
    // softWrap false keeps the label on one line despite the unlimited maxLines, and text past the
    // width cap ends in an ellipsis.
    Text(
                    text,
                    if (width > 0) Modifier.widthIn(
                            max = width.dp
                    ) else Modifier,
                    style = style.textStyle,
                    maxLines = Int.MAX_VALUE,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
    )
    }
    }// </androidx.compose.material3.Button>
}
/**
 * weight(1f) is built through RowScopeInstance so it can serve as a default outside a Row, and it
 * only takes effect inside one. Shape and padding default to the chosen style's values.
 */
@Composable
fun DeleteButton(text: String,
  modifier: Modifier = with(RowScopeInstance) { Modifier.weight(1f) }, enabled: Boolean = true, style: PelvoviaButtonStyle = LocalPelvoviaStyles.current.deleteButton, shape: Shape = style.shape, contentPadding: PaddingValues = style.contentPadding, onClick: () -> Unit,
)= PelvoviaButton(text, modifier = modifier, enabled = enabled, style = style, shape = shape, contentPadding = contentPadding, width = Int.MAX_VALUE, onClick )
/**
 * Setting small to true swaps in the style's smallContentPadding unless contentPadding is passed.
 */
@Composable
fun PrimaryButton(text: String,
  modifier: Modifier = with(RowScopeInstance) { Modifier.weight(1f) }, enabled: Boolean = true, style: PelvoviaButtonStyle = LocalPelvoviaStyles.current.primaryButton, shape: Shape = style.shape, small: Boolean = false, contentPadding: PaddingValues = if (small) style.smallContentPadding else style.contentPadding, onClick: () -> Unit,
)= PelvoviaButton(text, modifier = modifier, enabled = enabled, style = style, shape = shape, contentPadding = contentPadding, width = Int.MAX_VALUE, onClick )
/**
 * Because this is a RowScope extension, it can only be called inside a Row's content.
 */
@Composable
fun RowScope.SecondaryButton(text: String,
  modifier: Modifier = Modifier.weight(1f), enabled: Boolean = true, style: PelvoviaButtonStyle = LocalPelvoviaStyles.current.secondaryButton, shape: Shape = style.shape, contentPadding: PaddingValues = style.contentPadding, onClick: () -> Unit,
)= PelvoviaButton(text, modifier = modifier, enabled = enabled, style = style, shape = shape, contentPadding = contentPadding, width = Int.MAX_VALUE, onClick )

/**
 * The default modifier pads the bottom by the navigation bar inset, read during composition.
 * Passing any modifier replaces that default entirely, so a caller who needs both the inset and
 * other modifiers must add the padding itself. onClick is handed unchanged to the
 * FloatingActionButton.
 */
@Composable
fun BoxScope.FloatingAddButton(
    modifier: Modifier = Modifier.padding(
        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    ),
    onClick: () -> Unit,
) {
    // No alignment is passed here, so FloatingButton's default of BottomEnd decides the position.
    FloatingButton(
        modifier = modifier,
    ) {
        // The icon is always Icons.Rounded.Add. The caller can change only the click handler and
        // the modifier.
        FloatingActionButton(onClick = onClick) {
            Icon(
                imageVector = Icons.Rounded.Add,
                contentDescription = null
            )
        }
    }
}

/**
 * The function is declared on BoxScope because align is available only in that scope. The chosen
 * alignment is appended to the caller's modifier, so callers do not add align themselves.
 */
@Composable
fun BoxScope.FloatingButton(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomEnd,
    content: @Composable () -> Unit,
) {
    // The content is nested twice, first inside InCard and then inside a Box that carries the
    // aligned modifier.
    InCard {
        Box(
            modifier = modifier.align(alignment)
        ) {
            // The content lambda takes no parameters and is called once inside the Box. The Box
            // therefore sizes itself to whatever the content lays out.
            content()
        }
    }
}
