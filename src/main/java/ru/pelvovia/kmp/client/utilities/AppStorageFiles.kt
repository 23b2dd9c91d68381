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
import ru.pelvovia.kmp.client.stores.getStorageFileStore

import services.storage.UploadFile

/**
 * As an object it keeps no state; each call resolves the store from di at that moment.
 */
object AppStorageFiles: StorageFileRepository {
    // Newest uploads first, equal dates ordered by id
    override suspend fun load(uuids: List<String>) = getStorageFileStore(di).loadByIds(uuids).sortedByDescending { "${it.uploadDate.date}_${it.id}" }
    /**
     * Progress is emitted into the caller's uploadFlow as pairs of a String and a nullable Float;
     * Error404Id is declared so callers can catch it.
     */
    @Throws(ApiError.Error404Id::class)
    override suspend fun upload(files: List<UploadFile>, uploadFlow: MutableSharedFlow<Pair<String, Float?>>) = StorageFilePickerDefaults.upload(files, uploadFlow)
}
