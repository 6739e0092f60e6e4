/*
 * Builds an EnvironmentSettings over the given preferences and holds no state of its own.
 */
package app.ui.extensions

import android.content.SharedPreferences

class EnvironmentSettingsFactory {

    fun createEnvironmentSettings(preferences: SharedPreferences): EnvironmentSettings {
        return EnvironmentSettings(preferences)
    }
}
