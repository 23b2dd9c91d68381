/*
 * Stand-in for the push library's permission helper: asks for the notification permission, which
 * Android requires from version 13 (API 33) on.
 */
package com.pellalix.kmpnotifier.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

class PermissionUtil(private val activity: Activity) {

    /** Shows the system request unless the permission is granted or not needed. */
    fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) return
        activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
    }

    private companion object {
        const val REQUEST_CODE = 1001
    }
}

/** A lazy PermissionUtil for this activity, for `val permissionUtil by permissionUtil()`. */
fun Activity.permissionUtil(): Lazy<PermissionUtil> = lazy { PermissionUtil(this) }
