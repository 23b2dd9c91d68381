/*
 * Identifies this device for push registration, error reports and tokens: the id is Android's
 * ANDROID_ID, read through AppContext.
 */
package ru.pelvovia.kmp.client.expect

import android.provider.Settings

/**
 * Building one reads the device id, so it fails (RuntimeException) while no AppContext is set;
 * error reports use that to leave the device fields empty.
 */
class DeviceInfo {
    val id: String = getDeviceId()

    companion object {
        /**
         * ANDROID_ID of this device, the same value logout sends to unbind pushes; empty when the
         * system has none (some emulators and test hosts).
         */
        fun getDeviceId(): String {
            val context = AppContext.value?.get() ?: throw RuntimeException("No AppContext Error")
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }
    }
}
