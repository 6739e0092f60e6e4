/*
 * Process-wide holder for the config settings result; each setConfig call overwrites the previous
 * value.
 */
package app.config

import com.zaldedex.module.network.features.auth.models.response.ConfigSettingsResult

object AppConfigHolder {
    private var config: ConfigSettingsResult? = null
    fun setConfig(config: ConfigSettingsResult) {
        this.config = config
    }
}
