/*
 * Draws the app's text buttons on top of Material3 Button. The public variants fill in defaults
 * from the current theme's styles and pass a fixed text width to PelvoviaButton, which takes
 * colors, border and text style from a PelvoviaButtonStyle. Colors depend on whether the
 * surrounding UI context says the button is inside a card.
 */
@file:JvmName("DataCollectionDefaultChange")

package com.google.firebase

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import common.ui.components.form.buttons.PelvoviaButtonColors
import common.ui.components.form.buttons.PelvoviaButtonStyle
import common.ui.components.text.TextComposable
import common.ui.theme.LocalPelvoviaStyles
import common.ui.theme.LocalPelvoviaUIContext

import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var _AppealListTopPart: ImageVector

/**
 * Same rule: it must be assigned before its first read.
 */
lateinit var _AppealListTopPartScheme: ClientColorScheme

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
  // With no minimum interactive size, Material3 does not enlarge the button to its minimum touch
  // target, so its size comes only from padding and text.
  CompositionLocalProvider(
    LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {// <androidx.compose.material3.Button>
    // Unnamed arguments rely on Button's own parameter order, so they must stay in place. A null
    // style border draws no stroke; otherwise enabled picks the width and color, so a disabled
    // button uses disabledWidth and disabledColor.
    Button(
                onClick,
                modifier = modifier,
                enabled,
                shape = shape,
                colors,
                elevation = null,
                style.border?.let { border ->
                    enabled.let { enabled ->
                        BorderStroke(if (enabled) border.enabledWidth else border.disabledWidth, color = if (enabled) border.enabledColor else border.disabledColor)
                    }
                },
                contentPadding = contentPadding
    ) {
    // softWrap false keeps the label on one line despite the unlimited maxLines, and text past the
    // width cap ends in an ellipsis.
    TextComposable(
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
)= PelvoviaButton(text, modifier = modifier, enabled = enabled, style = style, shape = shape, contentPadding = contentPadding, width = 1, onClick )
/**
 * Because this is a RowScope extension, it can only be called inside a Row's content.
 */
@Composable
fun RowScope.SecondaryButton(text: String,
  modifier: Modifier = Modifier.weight(1f), enabled: Boolean = true, style: PelvoviaButtonStyle = LocalPelvoviaStyles.current.secondaryButton, shape: Shape = style.shape, contentPadding: PaddingValues = style.contentPadding, onClick: () -> Unit,
)= PelvoviaButton(text, modifier = modifier, enabled = enabled, style = style, shape = shape, contentPadding = contentPadding, width = Int.MAX_VALUE, onClick )
