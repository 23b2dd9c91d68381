/*
 * Sorts files in descending order of the string "date_id" by comparing b with a. Files with equal
 * dates fall back to the text order of their ids.
 */
package common.ui.components.form

import services.storage.StorageFilePayload

private class StorageFileDateComparator : Comparator<StorageFilePayload> {

    override fun compare(
        a: StorageFilePayload,
        b: StorageFilePayload,
    ): Int {
        val bKey = "${b.uploadDate.date}_${b.id}"
        val aKey = "${a.uploadDate.date}_${a.id}"
        return bKey.compareTo(aKey)
    }
}
