/*
 * Builds a string key for a captured view from its perceptual hash, bitmap size, mask flag,
 * visibility class and text.
 */
package com.solraren.android.sdk

import android.graphics.Bitmap

import com.solraren.android.core.communication.sessionreplay.ViewLight

internal class ViewSignature(
    val perceptualHash: PerceptualHash,
    viewLight: ViewLight,
    viewBitmap: Bitmap
) {
    val masked = viewLight.isMasked
    val width: Int = viewBitmap.width
    val height: Int = viewBitmap.height
    /**
     * The float comparison is exact, so only a fully visible view gets "wpm".
     */
    val visibilityType: String = if (viewLight.visibilityPercentage == 1f) "wpm" else "wpl"
    val text: String = viewLight.text?.toString() ?: ""

    val signature = run {
        // Fields are folded in with a multiplier of 31. For example, a hash of 0, width 2, height
        // 3 and masked gives ((2·31+3)·31+1) = 2016, which is "7e0", so the key is "7e0.wpm" at
        // full visibility with no text.
        var result = perceptualHash.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + (if (masked) 1 else 0)
        Integer.toHexString(result).let { initialSignature ->
            if (text.isEmpty()) {
                "$initialSignature.$visibilityType"
            } else {
                "$initialSignature.$visibilityType.${Integer.toHexString(text.hashCode())}"
            }
        }
    }
}
