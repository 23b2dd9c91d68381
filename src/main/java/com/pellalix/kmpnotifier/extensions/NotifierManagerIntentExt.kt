/*
 * Turns Android intents into push payload and notification click events (moved out of
 * NotifierManagerExt.kt). onCreateOrOnNewIntent copies the intent extras into a map without null
 * values. It forwards that map to NotifierManagerImpl for pushes carrying google.sent_time. On a
 * click, it queues what the map opens (pushClickAction) in AppSettings.smartNavigateQueue.
 */
package com.pellalix.kmpnotifier.extensions

import android.content.Intent
import android.os.Bundle
import com.pellalix.kmpnotifier.notification.NotifierManager
import com.pellalix.kmpnotifier.notification.NotifierManagerImpl
import common.support.log.Log
import common.support.log.Log.Level
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.handlers.pushClickAction

/**
 * This extras key marks an intent as coming from a notification tap. It is always stripped before
 * the data is passed on.
 */
private const val ACTION_KEY_NOTIFICATION_CLICK = "com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK"

// Передаёт данные пуша из extras интента и обрабатывает нажатие на уведомление
fun NotifierManager.onCreateOrOnNewIntent(intent: Intent?) {
    // A null intent is ignored.
    intent ?: return
    // Missing extras are treated as an empty bundle, so the steps below run with no null checks.
    val extras = intent.extras ?: Bundle(0)
    val data = mutableMapOf<String, Any>()
    // A tap is recognised by the click key or by the google.sent_time key.
    val isNotificationClicked = extras.containsKey(ACTION_KEY_NOTIFICATION_CLICK) ||
        extras.containsKey("google.sent_time") ||
        data.containsKey(ACTION_KEY_NOTIFICATION_CLICK)
    // Keys whose value is null are dropped, so data holds only non-null values.
    extras.keySet().forEach { key ->
        val value = extras.get(key)
        if (value != null) {
            data[key] = value
        }
    }
    // Push data goes to both NotifierManagerImpl callbacks, first onPushPayloadData and then
    // onPushNotificationWithPayloadData.
    if (extras.containsKey("google.sent_time")) {
        val actionData = data - ACTION_KEY_NOTIFICATION_CLICK
        NotifierManagerImpl.onPushPayloadData(actionData)
        NotifierManagerImpl.onPushNotificationWithPayloadData(actionData)
    }
    if (isNotificationClicked) {
        // For extras {click key, "chatId" to "5"}, actionData is {"chatId" to "5"}.
        val actionData = data - ACTION_KEY_NOTIFICATION_CLICK
        // The queue is written once per registered listener, each time with the same lambda. With
        // no listeners it is not written at all.
        NotifierManagerImpl.listeners.forEach { _ ->
            if (Log.isLoggable(Level.debug, "push")) {
                Log.write(Level.debug, "push", "Нажали на пуш, действие в очереди: $actionData")
            }
            // The routing of the tapped notification (its tab or details screen) is stored in
            // smartNavigateQueue for later navigation.
            AppSettings.smartNavigateQueue.value = pushClickAction(actionData)
        }
    }
}
