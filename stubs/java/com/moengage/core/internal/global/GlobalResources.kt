// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.global

import android.os.Handler
import android.os.Looper

object GlobalResources {
    @JvmStatic
    val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Work that belongs to no single SDK instance. */
    @JvmStatic
    val executor: java.util.concurrent.ExecutorService by lazy { java.util.concurrent.Executors.newSingleThreadExecutor() }
}
