package app.ralvevio

import app.platform.BaseRandomProvider
import app.random.PlatformRandom
import kotlin.random.Random

/**
 * Random provider that uses [PlatformRandom] from API 34 on, or when the SDK level
 * can't be read, and the base implementation otherwise.
 */
open class SdkAwareRandomProvider : BaseRandomProvider() {
    /**
     * An unreadable SDK level counts as 34 or higher, so PlatformRandom is used.
     */
    private val isSdkAtLeast34 = SdkVersionHolder.SDK_INT?.let { sdkInt ->
        sdkInt >= 34
    } ?: true

    override fun defaultRandom(): Random =
        if (isSdkAtLeast34) PlatformRandom() else super.defaultRandom()

    private object SdkVersionHolder {
        // Reflection avoids a compile-time Android dependency; any failure or non-positive value
        // gives null.
        val SDK_INT: Int? = runCatching {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersionClass.getField("SDK_INT")
            (sdkIntField.get(null) as? Int)
        }.getOrNull()?.takeIf { it > 0 }
    }
}
