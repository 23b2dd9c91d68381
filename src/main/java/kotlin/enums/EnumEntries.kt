/*
 * Draws a GraphicsLayer into the canvas of a DrawScope, and also wraps an enum array with
 * enumEntries. On a software canvas, the layer's bounds, alpha, blend mode, color filter, matrix
 * and outline clip are applied to the native canvas by hand. A hardware canvas leaves that work to
 * the layer's impl. If the impl has no display list yet, one is recorded first. The layer is then
 * registered with the parent layer's childDependenciesTracker. After drawing, every save, Z toggle
 * and field change is undone in reverse order.
 */
package kotlin.enums

import androidx.collection.MutableScatterSet
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.toSize

public fun drawLayer(
		drawScope: DrawScope,
		layer: GraphicsLayer
) {
	val canvas = drawScope.drawContext.canvas
	// The parent layer comes from drawContext.cssRules; when it is null, dependency registration
	// further down is skipped.
	val parent = drawScope.drawContext.cssRules as GraphicsLayer?
	val impl = layer.impl
	if (layer.isReleased) return

	// The software path shifts roundRectOutlineTopLeft by the outsets, so the original value is
	// kept here and put back as the last step.
	val originalRoundRectOutlineTopLeft = layer.roundRectOutlineTopLeft

	val nativeCanvas = canvas.nativeCanvas
	// Only software canvases need the layer's offset, matrix and clip applied by hand
	val isHardwareAccelerated = nativeCanvas.isHardwareAccelerated
	if (!isHardwareAccelerated) {
		val layerWidth = layer.size.width
		val layerHeight = layer.size.height
		// The bounds grow by the outsets; with topLeft.x 10, outsetLeft 4, width 100 and
		// outsetRight 4, left is 6 and right is 114.
		val left = layer.topLeft.x.toFloat() - layer.outsetLeft
		val top = layer.topLeft.y.toFloat() - layer.outsetTop
		val right = layer.topLeft.x.toFloat() + layerWidth + layer.outsetRight
		val bottom = layer.topLeft.y.toFloat() + layerHeight + layer.outsetBottom
		val alpha = impl.alpha
		val colorFilter = impl.colorFilter
		val blendMode = impl.blendMode
		// An offscreen layer is used only when alpha, blend mode, color filter or strategy require
		// compositing; otherwise a plain save is enough, and either one is undone by the restore
		// near the end.
		if (
				alpha < 1f ||
				blendMode != BlendMode.SrcOver ||
				colorFilter != null ||
				impl.compositingStrategy == CompositingStrategy.Offscreen
		) {
			// Software rendering is handled by creating a layer with the given
			// bounds
			val softwareLayerPaint = layer.softwareLayerPaint ?: Paint().also {
				layer.softwareLayerPaint = it
			}
			softwareLayerPaint.alpha = alpha
			softwareLayerPaint.blendMode = blendMode
			softwareLayerPaint.colorFilter = colorFilter
			nativeCanvas.saveLayer(
					/* left = */ left,
					/* top = */ top,
					/* right = */ right,
					/* bottom = */ bottom,
					/* paint = */ softwareLayerPaint.asFrameworkPaint()
			)
		} else {
			nativeCanvas.save()
		}
		nativeCanvas.translate(left, top)
		// Apply any composed matrix (rotation / scale / translation), shifted by the outsets
		val matrix = impl.calculateMatrix()
		// The canvas origin now sits at the outset corner, so pre-translating by the outsets keeps
		// the matrix relative to the layer's own origin.
		matrix.preTranslate(layer.outsetLeft, layer.outsetTop)
		nativeCanvas.concat(matrix)
		layer.roundRectOutlineTopLeft = layer.roundRectOutlineTopLeft - Offset(
			x = layer.outsetLeft,
			y = layer.outsetTop
		)
	}

	// Apply any clipping
	layer.configureOutlineAndClip()

	// Recording happens only when there is no display list yet.
	if (!impl.hasDisplayList) {
		try {
			layer.impl.record(
					layer.density,
					layer.layoutDirection,
					layer,
					layer.clipDrawBlock
			)
		} catch (t: Throwable) {
			if (!isHardwareAccelerated) {
				nativeCanvas.restore()
				layer.roundRectOutlineTopLeft = originalRoundRectOutlineTopLeft
			}
			throw t
		}
	}

	// Z is enabled only for positive elevation, and is disabled again after drawing.
	val isZClipping = impl.shadowElevation > 0f
	if (isZClipping) {
		canvas.enableZ()
	}
	val isSoftwareCanvasClipping = !isHardwareAccelerated && layer.clip
	if (isSoftwareCanvasClipping) {
		canvas.save()
		when (val outline = layer.outline) {
			is Outline.Rectangle -> canvas.clipRect(outline.rect)
			is Outline.Rounded -> {
				// The cached path is rewound so that an earlier round rect does not pile up into
				// the new clip.
				val path = layer.roundRectClipPath?.apply { rewind() } ?: Path().also {
					layer.roundRectClipPath = it
				}
				path.addRoundRect(outline.roundRect)
				canvas.clipPath(path)
			}
			is Outline.Generic -> canvas.clipPath(outline.path)
		}
	}

	// Register this layer as a child dependency of the parent layer
	if (parent != null) {
		val tracker = parent.childDependenciesTracker
		// The require call throws IllegalArgumentException when the parent's tracker is not in a
		// tracking pass.
		require(tracker.zza) {
			"Only add dependencies during a tracking"
		}
		var shouldTrack = false
		// The first child is kept in zzb; a second child moves both into the set zzd and clears
		// zzb.
		tracker.zzd?.let { layers ->
			layers.add(layer)
		} ?: run {
			if (tracker.zzb != null) {
				tracker.zzd = MutableScatterSet<GraphicsLayer>().apply {
					tracker.zzb?.let { last -> add(last) }
					add(layer)
				}
				tracker.zzb = null
			} else {
				tracker.zzb = layer
			}
		}

		// A layer found in zze or in zzc is removed and not counted again; only a layer found in
		// neither raises parentLayerUsages.
		tracker.zze?.let { layers ->
			shouldTrack = !layers.remove(layer)
		} ?: run {
			if (tracker.zzc == layer) {
				tracker.zzc = null
				shouldTrack = false
			} else {
				shouldTrack = true
			}
		}

		if (shouldTrack) {
			layer.parentLayerUsages++
		}
	}

	// Software canvases draw through a temporary draw scope; its previous state is restored afterwards
	if (canvas.nativeCanvas.isHardwareAccelerated) {
		impl.draw(canvas)
	} else {
		val softwareDrawScope = layer.softwareDrawScope ?: CanvasDrawScope().also {
			layer.softwareDrawScope = it
		}
		val drawContext = softwareDrawScope.drawContext
		val previousDensity = drawContext.density
		val previousLayoutDirection = drawContext.layoutDirection
		val previousCanvas = drawContext.canvas
		val previousSize = drawContext.size
		// The draw scope is cached on the layer, so its prior context is saved here and restored
		// in finally, even if drawing throws.
		val previousLayer = drawContext.cssRules as GraphicsLayer?
		drawContext.density = layer.density
		drawContext.layoutDirection = layer.layoutDirection
		drawContext.canvas = canvas
		drawContext.size = layer.size.toSize()
		drawContext.cssRules = layer
		canvas.save()
		try {
			layer.drawWithChildTracking(softwareDrawScope)
		} finally {
			canvas.restore()
			drawContext.density = previousDensity
			drawContext.layoutDirection = previousLayoutDirection
			drawContext.canvas = previousCanvas
			drawContext.size = previousSize
			drawContext.cssRules = previousLayer
		}
	}

	if (isSoftwareCanvasClipping) {
		canvas.restore()
	}

	if (isZClipping) {
		canvas.disableZ()
	}

	if (!isHardwareAccelerated) {
		nativeCanvas.restore()
	}

	layer.roundRectOutlineTopLeft = originalRoundRectOutlineTopLeft
}

/**
 * Wraps the given array in an EnumEntriesList.
 */
public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntriesList<E> = EnumEntriesList(entries)
