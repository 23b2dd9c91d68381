/*
 * Stand-in for the push library's entry point (KMPNotifier is not served): it keeps the platform
 * configuration and the app's listeners. There is no push service behind it, so no token is ever
 * issued and no push arrives; intents that carry push data still reach the listeners through
 * onCreateOrOnNewIntent.
 */
package com.pellalix.kmpnotifier.notification

import com.pellalix.kmpnotifier.notification.configuration.NotificationPlatformConfiguration

object NotifierManager {

    /** Set by initialize; null until then. */
    var configuration: NotificationPlatformConfiguration? = null
        private set

    fun initialize(configuration: NotificationPlatformConfiguration) {
        this.configuration = configuration
    }

    fun getPushNotifier(): PushNotifier = NoPushNotifier

    fun addListener(listener: Listener) {
        NotifierManagerImpl.listeners.add(listener)
    }

    /** Callbacks for push events; every method does nothing unless overridden. */
    interface Listener {
        fun onPayloadData(data: Map<String, Any?>) {}
        fun onPushNotificationWithPayloadData(title: String?, body: String?, data: Map<String, Any?>) {}
    }
}

/** The push service of this device: its token, null when there is none. */
interface PushNotifier {
    suspend fun getToken(): String?
}

/** No push service is available, so there is no token. */
private object NoPushNotifier : PushNotifier {
    override suspend fun getToken(): String? = null
}
