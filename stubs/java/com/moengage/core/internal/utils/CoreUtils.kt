// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.utils

import com.moengage.core.internal.model.AccountMeta
import com.moengage.core.internal.model.SdkInstance

object CoreUtils {
    @JvmStatic
    fun isSdkEnabled(context: android.content.Context, sdkInstance: SdkInstance): Boolean = true

    @JvmStatic
    fun isUserRegistered(context: android.content.Context, sdkInstance: SdkInstance): Boolean = true

    /** The version the stand-in SDK reports. */
    @JvmStatic
    fun getSdkVersion(): Int = 130000

    @JvmStatic
    fun accountMetaForInstance(sdkInstance: SdkInstance): AccountMeta = AccountMeta(sdkInstance.config.appId)
}
