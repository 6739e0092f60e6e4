/*
 * Key-value access to one private SharedPreferences file. Each call fetches the file again, and
 * writes go through the core-ktx edit helper, which applies changes asynchronously by default.
 */
package app.raltetia.util

import android.content.Context
import androidx.core.content.edit

internal class RoktPreferences(private val context: Context) {
    private fun getSharedPrefs() =
        context.getSharedPreferences(ROKT_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String? = null) = getSharedPrefs()
        .getString(key, defaultValue)

    /**
     * If the stored or default set is null, an empty set is returned, so callers never receive
     * null.
     */
    fun getStringSet(key: String, defaultValue: Set<String> = setOf()) = getSharedPrefs()
        .getStringSet(key, defaultValue) ?: setOf()

    /**
     * A missing key reads as 0 unless the caller passes another default.
     */
    fun getLong(key: String, defaultValue: Long = 0L, ) = getSharedPrefs().getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = getSharedPrefs().edit {
        putLong(key, value)
    }

    fun putString(key: String, value: String) = getSharedPrefs().edit {
        putString(key, value)
    }

    fun putStringSet(key: String, value: Set<String>) = getSharedPrefs().edit {
        putStringSet(key, value)
    }

    fun remove(key: String) = getSharedPrefs().edit {
        remove(key)
    }

    companion object {
        private const val ROKT_SHARED_PREFERENCES = "com.raltetia.roktsdk"
    }
}
