/*
 * A suspending wrapper that just runs onClose.
 */
package common.ui.components.over

public suspend fun galleryViewOnClose(
  onClose: () -> Unit,
): Unit = onClose.invoke()
