// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.lifecycle

import android.content.Context
import app.startup.StartupListener

/** Keeps the modules' app-background listeners; onAppBackground calls each. */
object LifecycleManager {
    private val listeners = LinkedHashSet<StartupListener>()

    @JvmStatic
    @Synchronized
    fun addListener(listener: StartupListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun onAppBackground(context: Context) {
        synchronized(this) { listeners.toList() }.forEach { it.initialize(context) }
    }
}
