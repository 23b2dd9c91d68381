/*
 * Stand-in for the push library's platform configuration: on Android, the small icon of
 * notifications.
 */
package com.pellalix.kmpnotifier.notification.configuration

sealed interface NotificationPlatformConfiguration {
    class Android(val notificationIconResId: Int) : NotificationPlatformConfiguration
}
