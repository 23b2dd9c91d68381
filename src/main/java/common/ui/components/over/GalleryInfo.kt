/*
 * Describes a gallery: its links, which one opens first, and each link's media type.
 */
package common.ui.components.over

public data class GalleryInfo(
  val links: List<String>,
  val initialLinkIndex: Int,
  val types: LinkedHashMap<String, Type>,
) {
  public enum class Type { image, video }

  public constructor(initialLinkIndex: Int, links: List<String>) : this(
    links = links,
    initialLinkIndex = initialLinkIndex,
    types = LinkedHashMap<String, Type>().apply {
      // Keys are links, so duplicate links collapse into one entry while links keeps them all.
      links.associateWithTo(destination = this@apply) { Type.image }
    },
  )
}
