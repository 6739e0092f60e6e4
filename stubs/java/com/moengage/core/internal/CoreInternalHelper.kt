// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.DataAccessor

object CoreInternalHelper {
    @JvmStatic
    fun getDataAccessorForInstance(context: Context, sdkInstance: SdkInstance): DataAccessor = DataAccessor(context, sdkInstance)
}
