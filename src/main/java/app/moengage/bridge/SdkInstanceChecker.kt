package app.moengage.bridge

import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.CoreInstanceProvider

/**
 * Check if SDK is enabled for a specific appId.
 * Returns false when there is no instance for the appId.
 */
fun isEnabledForAppId(appId: String): Boolean {
    // The elvis covers only a missing instance; otherwise the handler's result is returned as is.
    return SdkInstanceManager.getInstanceForAppId(appId)?.let { instance ->
        val handler = CoreInstanceProvider.getRepositoryForInstance(instance)
        handler.getSdkStatus().isEnabled
    } ?: false
}
