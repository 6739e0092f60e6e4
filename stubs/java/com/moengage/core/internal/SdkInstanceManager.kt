// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal

import com.moengage.core.internal.model.SdkInstance

object SdkInstanceManager {
    private val instances = LinkedHashMap<String, SdkInstance>()
    private var defaultInstance: SdkInstance? = null

    @JvmStatic
    @Synchronized
    fun addInstance(sdkInstance: SdkInstance, isDefault: Boolean) {
        instances[sdkInstance.config.appId] = sdkInstance
        if (isDefault) defaultInstance = sdkInstance
    }

    @JvmStatic
    @Synchronized
    fun getDefaultInstance(): SdkInstance? = defaultInstance

    @JvmStatic
    @Synchronized
    fun getInstanceForAppId(appId: String): SdkInstance? = instances[appId]

    @JvmStatic
    @Synchronized
    fun getAllInstances(): Map<String, SdkInstance> = LinkedHashMap(instances)
}
