package settings

import android.content.SharedPreferences

/**
 * Remembers which one-time hints (coach marks) the user has already seen, by key.
 */
class LocalSettings(
    private val sharedPreferences: SharedPreferences,
) {
    /** True until [markAsShown] has been called for [key]. */
    fun shouldShow(key: String): Boolean = !sharedPreferences.getBoolean(key, false)

    fun markAsShown(key: String) {
        sharedPreferences.edit().putBoolean(key, true).apply()
    }
}
