/*
 * Serves as the app's StorageFileRepository: loading fetches files by uuid from the storage file
 * store resolved through di, and uploading hands off to StorageFilePickerDefaults with the
 * caller's progress flow.
 */
package ru.pelvovia.kmp.client.utilities

import common.network.ApiError
import common.ui.components.form.StorageFilePickerDefaults
import common.ui.components.form.StorageFileRepository

import kotlinx.coroutines.flow.MutableSharedFlow

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.storageFileStore

import services.storage.UploadFile

/**
 * As an object it keeps no state; each call resolves the store from di at that moment.
 */
object AppStorageFiles: StorageFileRepository {
    // Newest uploads first, equal dates ordered by id
    override suspend fun load(uuids: List<String>) = di.storageFileStore.loadByIds(uuids).sortedByDescending { "${it.uploadDate.date}_${it.id}" }
    /**
     * Progress (the share of bytes sent) is emitted into the caller's uploadFlow;
     * Error404Id is declared so callers can catch it.
     */
    @Throws(ApiError.Error404Id::class)
    override suspend fun upload(files: List<UploadFile>, uploadFlow: MutableSharedFlow<Float>) = StorageFilePickerDefaults.upload(files, uploadFlow)
}
