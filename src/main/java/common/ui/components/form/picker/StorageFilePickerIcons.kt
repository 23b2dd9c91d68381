/*
 * Holds three lazily built icons of the storage-file picker, each produced once on its first read.
 * (Kotlin form of the decompiled StorageFilePickerIcons.java, whose builders were R8-merged into a
 * lambda that was not recovered; the Material icons of the same meaning stand in for their paths.)
 */
package common.ui.components.form.picker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.ui.graphics.vector.ImageVector

object StorageFilePickerIcons {
    val DownloadInCircle: ImageVector by lazy { Icons.Filled.DownloadForOffline }
    val CloseInCircle: ImageVector by lazy { Icons.Filled.Cancel }
    val CloudOff: ImageVector by lazy { Icons.Filled.CloudOff }
}
