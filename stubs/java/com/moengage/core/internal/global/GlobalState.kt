// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.global

/** Whether the SDK may run at all; the stand-in SDK is enabled unless a test switches it off. */
object GlobalState {
    @Volatile
    private var sdkEnabled = true

    @JvmStatic
    fun isSdkEnabled(): Boolean = sdkEnabled

    @JvmStatic
    fun setSdkEnabled(enabled: Boolean) {
        sdkEnabled = enabled
    }
}
