package app.moengage.bridge

import com.moengage.core.internal.SdkInstanceManager
import app.core.sdk.i_2

/**
 * Check if SDK is enabled for a specific appId.
 * Returns false when there is no instance for the appId.
 */
fun isEnabledForAppId(appId: String): Boolean {
    // The elvis covers only a missing instance; otherwise the handler's result is returned as is.
    return SdkInstanceManager.f(appId)?.let { instance ->
        val handler = i_2.d(instance)
        handler.b().a()
    } ?: false
}
