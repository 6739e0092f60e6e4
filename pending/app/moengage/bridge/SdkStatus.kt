package app.moengage.bridge

import Bd.b_2

/**
 * Check if SDK is enabled
 */
fun isSdkEnabled(): Boolean = b_2.b()

/**
 * Check if SDK is disabled
 */
fun isSdkDisabled(): Boolean = !b_2.b()
