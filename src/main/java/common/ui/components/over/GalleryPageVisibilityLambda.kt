/*
 * Page visibility: 0 before selectedPage, 1 from it onward.
 */
package common.ui.components.over

internal class GalleryPageVisibilityLambda(private val i: Int, private val
    selectedPage: Int) : () -> Float {
  override fun invoke(): Float = if (i < selectedPage) 0f else 1f
}
