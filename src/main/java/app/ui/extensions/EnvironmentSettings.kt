/*
 * Reads the stored environment number from the given preferences and maps it to an
 * EnvironmentConfig value.
 */
package app.ui.extensions

import android.content.SharedPreferences
import com.zaldedex.module.common.EnvironmentConfig

class EnvironmentSettings(private val preferences: SharedPreferences) {

    fun getEnvironment(): EnvironmentConfig {
        // A missing key reads as 0, and any number outside 0 to 5 also gives DEFAULT; for example,
        // a stored 5 gives STAGING.
        return when (preferences.getInt(KEY_SELECTED_ENV_FLAVOUR, DEFAULT_ENV)) {
            DEFAULT_ENV -> EnvironmentConfig.DEFAULT
            DEV_ENV -> EnvironmentConfig.DEV
            DEV_API_HOTFIX_ENV -> EnvironmentConfig.DEV_API_HOTFIX
            STAGING_ENV -> EnvironmentConfig.STAGING
            UAT_ENV -> EnvironmentConfig.UAT
            PROD_ENV -> EnvironmentConfig.PROD
            else -> EnvironmentConfig.DEFAULT
        }
    }

    companion object {
        private const val KEY_SELECTED_ENV_FLAVOUR = "SELECTED_ENV"
        /**
         * Whatever writes SELECTED_ENV must use these same numbers, which are not in declaration
         * order.
         */
        private const val DEFAULT_ENV = 0
        private const val DEV_ENV = 1
        private const val DEV_API_HOTFIX_ENV = 2
        private const val UAT_ENV = 3
        private const val PROD_ENV = 4
        private const val STAGING_ENV = 5
    }
}
