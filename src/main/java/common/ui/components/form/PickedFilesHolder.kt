/*
 * Keeps the storage file ids that open pickers hold, one set per holder key, so the ids picked on
 * a screen are known while that screen lives. HoldPickedFiles holds and releases them.
 */
package common.ui.components.form

object PickedFilesHolder {
    private val held = mutableMapOf<String, Set<String>>()

    /** Every id held by any picker. */
    val heldIds: Set<String>
        get() = synchronized(held) { held.values.flatten().toSet() }

    /** Holds ids under key, replacing what key held before. */
    fun hold(key: String, ids: Set<String>) {
        synchronized(held) { held[key] = ids }
    }

    fun release(key: String) {
        synchronized(held) { held.remove(key) }
    }
}
