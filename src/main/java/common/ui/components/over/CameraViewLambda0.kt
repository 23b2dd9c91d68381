/*
 * Holds the arguments of one composable call so the runtime can replay it. invoke takes the
 * composer as its first argument and ignores the second. It then calls the composable chosen by
 * classId with the captured values, so each field's meaning depends on classId.
 */
package common.ui.components.over

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restart lambda: ids 0 and 1 re-run CameraView, id 2 re-runs GalleryTopBar.
class CameraViewLambda0(
    val flag: Boolean,
    val index: Int,
    val function: Function<*>,
    val index1: Int,
    val index2: Int,
    val classId: Int
) : (Any?, Any?) -> Any? {
    /**
     * Always sets classId to 2. flag, index, index1 and function become enabled, mediaCount,
     * maxSelection and onClearAll, and index2 carries the changed flags.
     */
    constructor(
        index: Int,
        index1: Int,
        flag: Boolean,
        function: () -> Any?,
        index2: Int
    ) : this(flag, index, function, index1, index2, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                // Setting bit 0 of index1 before updateChangedFlags makes the replayed call run
                // even if no argument changed; index2 is passed through unchanged as changed1.
                @Suppress("UNCHECKED_CAST")
                return CameraView(
                    cameraRequestResetGeneration = flag,
                    maxSelection = index,
                    onMediaCaptured = function as (Any?) -> Unit,
                    composer = p1 as Composer,
                    changed = updateChangedFlags(index1 or 1),
                    changed1 = index2
                )
            }

            // Builds exactly the same call as id 0.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                return CameraView(
                    cameraRequestResetGeneration = flag,
                    maxSelection = index,
                    onMediaCaptured = function as (Any?) -> Unit,
                    composer = p1 as Composer,
                    changed = updateChangedFlags(index1 or 1),
                    changed1 = index2
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                return GalleryTopBar(
                    mediaCount = index,
                    maxSelection = index1,
                    onClearAll = function as () -> Unit,
                    enabled = flag,
                    composer = p1 as Composer,
                    changed = updateChangedFlags(index2 or 1)
                )
            }
        }
    }
}
