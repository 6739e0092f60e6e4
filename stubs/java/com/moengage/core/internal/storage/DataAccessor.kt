// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.storage

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

/** The storage of one SDK instance; the stand-in SDK keeps its data in memory. */
class DataAccessor(val context: Context, val sdkInstance: SdkInstance)
