package app.moengage.bridge

import com.moengage.core.internal.global.GlobalState

/**
 * Check if SDK is enabled
 */
fun isSdkEnabled(): Boolean = GlobalState.isSdkEnabled()

/**
 * Check if SDK is disabled
 */
fun isSdkDisabled(): Boolean = !GlobalState.isSdkEnabled()
