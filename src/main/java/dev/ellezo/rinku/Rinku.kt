/*
 * A single object for the whole process that holds a scope on the main dispatcher and the latest
 * deep link, which starts as null. RinkuInit connects an activity to it: the link of the launching
 * intent and of every new intent is published to deepLinkFlow; listenForDeepLinks hands each
 * published link to a handler.
 */
package dev.ellezo.rinku

import android.content.Intent
import androidx.activity.ComponentActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

object Rinku {

    val rinkuScope = MainScope()
    val deepLinkFlow = MutableStateFlow<DeepLink?>(null)

}

/**
 * Publishes the data URI of the activity's intent, and of each intent it receives later, as a
 * DeepLink (RinkuHandleDeepLink kind 0). Intents without data are ignored.
 */
fun ComponentActivity.RinkuInit() {
    publishDeepLink(intent)
    addOnNewIntentListener { publishDeepLink(it) }
}

private fun publishDeepLink(intent: Intent?) {
    val url = intent?.dataString ?: return
    Rinku.rinkuScope.launch { RinkuHandleDeepLink(url, 0).run() }
}

/**
 * Calls [onDeepLink] with the current link and every later one; suspends for as long as the
 * calling coroutine lives.
 */
suspend fun listenForDeepLinks(onDeepLink: suspend (DeepLink) -> Unit) {
    Rinku.deepLinkFlow.filterNotNull().collect { onDeepLink(it) }
}
