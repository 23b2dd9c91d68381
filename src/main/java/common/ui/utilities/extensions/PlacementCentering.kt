/*
 * Computes a centered offset for a measured Placeable inside a square of side parent, serving as
 * circleLayout's placement block.
 */
package common.ui.utilities.extensions

import androidx.compose.ui.layout.Placeable

private val centerAlign = { parentSide: Int, childSize: Int ->
    (parentSide - childSize) / 2
}

internal class PlacementCentering(
    private val placeable: Placeable,
    private val parent: Int,
    private val child: Int,
    private val height: Int
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        val x = parent.center(child)
        // Each axis uses (parent − size) / 2 with integer truncation. For example, parent 41 and
        // height 20 gives y = 10.
        val y = parent.center(height)
        with(scope) { placeable.placeRelative(x, y) }
    }

    private fun Int.center(side: Int): Int = centerAlign(this, side)
}
