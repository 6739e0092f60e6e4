/*
 * Reports an SDK extension version and returns 0 on devices below Android R.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

object ExtensionVersion {

    /**
     * Keeps the R-only SdkExtensions call in a nested object that is reached only after the
     * SDK_INT check.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private object ExtensionVersionVQ {
        // Reads the version of SDK extension 1000000
        @RequiresApi(Build.VERSION_CODES.R)
        fun getExtensionVersion(): Int =
            SdkExtensions.getExtensionVersion(1000000)
    }

    fun extensionVersion(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            ExtensionVersionVQ.getExtensionVersion()
        else
            0
}
