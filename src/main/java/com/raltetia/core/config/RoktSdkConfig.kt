package com.raltetia.core.config

import com.raltetia.core.models.InitState

/**
 * What init told the SDK: whether it is ready, the features the server turned on and how long a
 * session lasts.
 */
class RoktSdkConfig {
    var initState: InitState? = null
    var featureFlags: Map<String, Boolean> = emptyMap()
    var clientSessionTimeoutMilliseconds: Long? = null

    fun isFeatureEnabled(name: String): Boolean = featureFlags[name] == true
}
