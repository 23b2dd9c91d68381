/*
 * Opens or saves a single receipt after looking up its storage info by path, and returns null when
 * no info is found. saveReceipt names the file from the payload, detects its extension and
 * downloads it only inside the save dialog.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import common.support.mime.AllMimeTypes
import common.ui.navigation.OverlayScreen
import common.ui.navigation.Overlays
import common.ui.utilities.help.saveFileWithDialog
import services.crm.receipts.CrmReceiptPayload
import services.storage.StorageApi

// todo: What about cancelling?
suspend fun openReceipt(payload: CrmReceiptPayload) = StorageApi
    .findInfo(listOf(payload.path))
    .map[payload.path]
    ?.let { fileData ->
        Overlays.rootNavigator?.push(OverlayScreen(
            content = { FileOverlayContent(fileData) }
        ))
        // The result is Unit whenever info exists, even if there is no root navigator to push
        // onto.
        Unit
    }

private suspend fun downloadReceiptFile(
    payload: CrmReceiptPayload,
) = StorageApi.download(payload.path)

suspend fun saveReceipt(payload: CrmReceiptPayload) = StorageApi
    .findInfo(listOf(payload.path))
    .map[payload.path]
    ?.let { fileData ->
        val fileName = payload.getFileName()
        val extension = AllMimeTypes.complexDetectExtension(
            filename = fileData.filename,
            contentType = fileData.contentType
        )
        saveFileWithDialog(
            baseName = fileName,
            ext = extension,
        ) { downloadReceiptFile(payload) }
    }
