/*
 * Provides two helpers for floating buttons: a factory that turns a click handler into an
 * AddButton composable that takes a Modifier, and a layout modifier that sets a minimum height.
 */
package common.ui.components.form.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight

internal fun floatingAddButton(onClick: () -> Unit): @Composable (Modifier) -> Unit = { modifier ->
    AddButton(modifier = modifier, onClick = onClick)
}

// Measures the content with a minimum height taken from [height]; an unspecified height adds no minimum.
internal fun Modifier.floatingMinHeight(height: () -> Dp): Modifier = layout { measurable, constraints ->
    val value = height()
    // The requested height is clamped to the incoming constraints, so 60 dp under a 40 dp maximum
    // yields 40 dp.
    val minHeight = constraints.constrainHeight(if (value != Dp.Unspecified) value.roundToPx() else 0)
    // Only the minimum height changes, and the content is placed at the origin at its own measured
    // size.
    val placeable = measurable.measure(constraints.copy(minHeight = minHeight))
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}
