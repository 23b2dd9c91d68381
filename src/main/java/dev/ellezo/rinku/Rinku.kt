/*
 * A single object for the whole process that holds a scope on the main dispatcher and the latest
 * deep link, which starts as null.
 */
package dev.ellezo.rinku

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow

object Rinku {

    val rinkuScope = MainScope()
    val deepLinkFlow = MutableStateFlow<DeepLink?>(null)

}
