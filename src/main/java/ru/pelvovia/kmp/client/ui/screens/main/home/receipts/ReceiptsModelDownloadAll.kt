/*
 * Saves several receipts one after another. It fetches storage info for all their paths in one
 * call, then for each file takes the name from its payload, detects the extension and opens a save
 * dialog, returning one result per file.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import common.support.mime.AllMimeTypes
import common.ui.utilities.help.saveFileWithDialog
import kotlinx.coroutines.delay
import services.crm.receipts.CrmReceiptPayload
import services.storage.StorageApi

// todo: What about cancelling?
private suspend fun downloadAllReceipts(
    receipts: ArrayList<CrmReceiptPayload>,
): List<Boolean> {
    val files = StorageApi.findInfo(receipts.map(CrmReceiptPayload::path))
    return files.map.toList().mapIndexed { index, it ->
        if (index != 0) delay(500)
        // Matches the payload whose path equals the file's id; first throws if none matches.
        val payload = receipts.first { r -> r.path == it.second.id }
        val fileName = payload.getFileName()
        val extension = AllMimeTypes.complexDetectExtension(
            filename = it.second.filename,
            contentType = it.second.contentType
        )
        saveFileWithDialog(
            baseName = fileName,
            ext = extension,
        ) { StorageApi.download(it.first) }
    }
}
