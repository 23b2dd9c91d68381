/*
 * Cases 1 and 2 of SetupHelperCallback: an avatar/story upload and a search started on appScope.
 * They run StoriesSliderLoadBlock and SearchBlock, merged request blocks whose bodies no file
 * declares, so these lines stay out of the build (app/pom.xml) as they were recovered.
 */
package ru.pelvovia.kmp.client.utilities

import common.ui.components.form.SearchBlock
import common.ui.scopes.doRequests
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderLoadBlock
import ru.pelvovia.kmp.client.utilities.scopes.appScope
import services.storage.UploadFile

class SetupHelperCallbackBlocks(private val classId: Int) : (Any?) -> Any {
    override operator fun invoke(param: Any?) = when (classId) {
        // Only the first uploaded file is used; a null or empty list starts nothing.
        1 -> with((param as List<*>?)?.firstOrNull() as UploadFile?) { if (this != null) appScope.doRequests(block = StoriesSliderLoadBlock(this, null, 19)) }
        // param must be a ByteArray, which is handed to SearchBlock.
        2 -> appScope.doRequests(block = SearchBlock(param as ByteArray, null))
        else -> Unit
    }
}
