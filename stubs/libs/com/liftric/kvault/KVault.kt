// Stand-in for KVault (com.liftric:kvault, not served): the members the app calls, kept in plain
// Android SharedPreferences (the library encrypts them with EncryptedSharedPreferences).
package com.liftric.kvault

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store in the shared preferences file [fileName]; without a name it is the library's
 * default file, "secure-shared-preferences". Every write is committed at once.
 */
open class KVault(context: Context, fileName: String? = null) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(fileName ?: "secure-shared-preferences", Context.MODE_PRIVATE)

    fun set(key: String, stringValue: String): Boolean = prefs.edit().putString(key, stringValue).commit()

    fun set(key: String, longValue: Long): Boolean = prefs.edit().putLong(key, longValue).commit()

    /** The stored string, or null when the key is absent or holds another type. */
    fun string(forKey: String): String? = runCatching { prefs.getString(forKey, null) }.getOrNull()

    /** The stored long, or null when the key is absent or holds another type. */
    fun long(forKey: String): Long? =
        if (prefs.contains(forKey)) runCatching { prefs.getLong(forKey, 0L) }.getOrNull() else null

    fun deleteObject(forKey: String): Boolean = prefs.edit().remove(forKey).commit()

    fun clear(): Boolean = prefs.edit().clear().commit()
}
