/*
 * Tells the UI whether the device is offline. AlwaysOnline is the one shared instance: its offline
 * flow is built once, with false as its value, when the object loads.
 * (Kotlin form of the decompiled Connectivity$AlwaysOnline, whose SafeFlow(5, FALSE) is flowOf(false).)
 */
package common.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface Connectivity {
    val isOfflineFlow: Flow<Boolean>

    object AlwaysOnline : Connectivity {
        override val isOfflineFlow: Flow<Boolean> = flowOf(false)
    }
}
