/*
 * Stand-in for the push library's dispatcher: the registered listeners and the two calls that
 * hand push data from an intent to them.
 */
package com.pellalix.kmpnotifier.notification

import java.util.concurrent.CopyOnWriteArrayList

object NotifierManagerImpl {

    val listeners: MutableList<NotifierManager.Listener> = CopyOnWriteArrayList()

    fun onPushPayloadData(data: Map<String, Any?>) {
        listeners.forEach { it.onPayloadData(data) }
    }

    /** Title and body are the notification's, taken from the data when it carries them. */
    fun onPushNotificationWithPayloadData(data: Map<String, Any?>) {
        val title = data["title"] as? String
        val body = data["body"] as? String
        listeners.forEach { it.onPushNotificationWithPayloadData(title, body, data) }
    }
}
