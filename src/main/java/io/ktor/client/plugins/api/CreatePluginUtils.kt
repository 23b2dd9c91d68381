/*
 * Provides a vertical staggered grid whose column widths come from an adaptive cell rule. The
 * short grid overload fills in scroll defaults and a cache window remembered per state. It then
 * hands everything to the full overload, which turns columns, padding and arrangement into
 * per-column pixel offsets and widths and passes them with the rest to LazyStaggeredGrid.
 * createClientPlugin forwards its three arguments to the SVG constructor. These are library bodies
 * (Compose foundation, Ktor) that R8 had merged here; the app's reception empty-list illustration
 * merged here moved to common/ui/components/illustrations/ReceptionEmptyStub.kt.
 */
package io.ktor.client.plugins.api

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.DefaultLazyLayoutCacheWindow
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlotCache
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlots
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.caverock.androidsvg.SVG
import common.ui.components.custom.getPelvoviaColors
import io.ktor.client.plugins.websocket.LazyStaggeredGrid
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

/**
 * Convenience overload that requires only columns, padding, vertical spacing, arrangement and
 * content. State, fling, scrolling and overscroll fall back to the defaults in the signature, and
 * the cache window is derived here instead of being taken from the caller.
 */
@Composable
fun LazyVerticalStaggeredGrid(
    columns: StaggeredGridCells.Adaptive,
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    contentPadding: PaddingValues,
    verticalItemSpacing: Dp,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyStaggeredGridScope.() -> Unit,
) {
    // Keyed on state, so a new state object gets a new cache window, while the same state keeps
    // its window across recompositions instead of rebuilding it each time.
    val cacheWindow =
        remember(state) { DefaultLazyLayoutCacheWindow { state } }
    // Resolves to the full overload below because of the explicit cacheWindow argument; every
    // other argument is passed through unchanged.
    LazyVerticalStaggeredGrid(
        columns = columns,
        state = state,
        contentPadding = contentPadding,
        verticalItemSpacing = verticalItemSpacing,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        cacheWindow = cacheWindow,
        content = content,
    )
}

/**
 * The vertically scrolling list that consists of columns with variable height.
 *
 * @param columns a class that describes the number of columns and their widths
 * in the grid with different ways
 * @param state the state object to be used to control or observe the list's state.
 * @param contentPadding a padding around the whole content.
 * @param verticalItemSpacing the vertical spacing between items.
 * @param horizontalArrangement The horizontal arrangement of the cells of the grid.
 * @param flingBehavior logic describing fling behavior.
 * @param userScrollEnabled whether the scrolling via the user gestures or accessibility actions
 * is allowed. You can still scroll programmatically using the state even when it is disabled.
 * @param overscrollEffect the overscroll effect applied to the grid.
 * @param cacheWindow the window of items kept composed around the visible ones.
 * @param content a block which describes the content. Inside this block you can use methods
 * of [LazyStaggeredGridScope] to add data or UI.
 */
@Composable
fun LazyVerticalStaggeredGrid(
    columns: StaggeredGridCells.Adaptive,
    state: LazyStaggeredGridState,
    contentPadding: PaddingValues,
    verticalItemSpacing: Dp,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?,
    cacheWindow: LazyLayoutCacheWindow,
    content: LazyStaggeredGridScope.() -> Unit,
) {
    // Kept in Dp for the grid's crossAxisSpacing; the slot lambda converts the same spacing to
    // pixels on its own.
    val horizontalSpacing = horizontalArrangement.spacing
    // Slots are rebuilt only when columns, arrangement or padding change. Constraints are not a
    // key, so a new width is handled by the stored lambda rather than by recreating the cache.
    val slotCache = remember(columns, horizontalArrangement, contentPadding) {
        // Turns the constraints the grid is measured with into one pixel offset and one pixel
        // width per column.
        LazyStaggeredGridSlotCache { constraints ->
            val horizontalPadding = contentPadding.calculateLeftPadding(LayoutDirection.Ltr) +
                contentPadding.calculateRightPadding(LayoutDirection.Ltr)
            // Under Ltr, left plus right equals start plus end, and that sum is the same in either
            // direction, so a fixed direction is enough for the total. Example: maxWidth 400 px
            // with 16.dp on each side at density 2 removes 64 px, leaving 336 px for cells and
            // gaps.
            val availableSize = constraints.maxWidth - horizontalPadding.roundToPx()
            // Rounded once and reused for both the cell sizing and the offsets, so the widths and
            // the gaps between them agree.
            val spacing = horizontalArrangement.spacing.roundToPx()
            // Called through with(columns) because calculateCrossAxisCellSizes is declared inside
            // the cells type and needs it as a receiver; the call returns one width per column.
            val sizes = with(columns) { calculateCrossAxisCellSizes(availableSize, spacing) }
            // Each column starts right after the previous one plus the spacing
            val positions = IntArray(sizes.size)
            // Offsets are a running sum. Index 0 keeps the IntArray default of 0, and with zero or
            // one column the loop never runs. Example: widths [100, 120, 100] with spacing 8 give
            // offsets [0, 108, 236].
            for (index in 1 until sizes.size) {
                positions[index] = positions[index - 1] + sizes[index - 1] + spacing
            }
            // Offsets and widths are paired by index, one entry per column.
            LazyStaggeredGridSlots(positions, sizes)
        }
    }

    // Vertical spacing goes to the main axis and the arrangement's spacing to the cross axis. The
    // grid gets a bare Modifier, so callers cannot size or decorate it through this function.
    LazyStaggeredGrid(
        state = state,
        slots = slotCache,
        modifier = Modifier,
        contentPadding = contentPadding,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        mainAxisSpacing = verticalItemSpacing,
        crossAxisSpacing = horizontalSpacing,
        cacheWindow = cacheWindow,
        content = content,
    )

}

/**
 * Builds an SVG directly from the three arguments; the name and lambdas are only passed on here
 * and are neither read nor invoked.
 */
fun createClientPlugin(name: String, createConfiguration: () -> Any?, body: (Any?) -> Unit): SVG =
    SVG(name, createConfiguration, body)
