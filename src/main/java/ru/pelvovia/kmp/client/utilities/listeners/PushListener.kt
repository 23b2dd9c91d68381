/*
 * Registers the app's push listener with the notifier. A tapped notification's data is queued for
 * smart navigation by onCreateOrOnNewIntent only while a listener is registered; the data of a
 * push that arrives is logged.
 */
package ru.pelvovia.kmp.client.utilities.listeners

import com.pellalix.kmpnotifier.notification.NotifierManager
import common.support.log.Log

fun setPushListener() {
    NotifierManager.addListener(object : NotifierManager.Listener {
        override fun onPayloadData(data: Map<String, Any?>) {
            if (Log.isLoggable(Log.Level.debug, "push")) {
                Log.write(Log.Level.debug, "push", "Пришли данные пуша: $data")
            }
        }
    })
}
