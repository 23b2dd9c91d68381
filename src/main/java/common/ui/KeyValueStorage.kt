/*
 * Key-value storage for UI settings such as filters. InMemory holds one shared instance and one
 * map that keeps keys in insertion order; nothing outlives the process.
 * (Kotlin form of the decompiled KeyValueStorage$InMemory.)
 */
package common.ui

interface KeyValueStorage {
    /** The stored value of key, or null when nothing of type T is stored under it. */
    fun <T> getValue(key: String): T?

    object InMemory : KeyValueStorage {
        val values = LinkedHashMap<String, Any?>()

        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(key: String): T? = values[key] as T?
    }
}
