/*
 * A pair of opt-in and tracking flags compared by value, so instances with equal flags are equal
 * and hash alike.
 */
package com.solraren.android.api.bridge.xpf

internal class SDKState(
    val isOptIn: Boolean,
    val isTracking: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return isOptIn == (other as SDKState).isOptIn && isTracking == other.isTracking
    }

    override fun hashCode(): Int {
        var result = isOptIn.hashCode()
        result = 31 * result + isTracking.hashCode()
        return result
    }
}
