/*
 * Registers the cards module with the LifecycleManager exactly once, using a lock with a check
 * before and inside it. The listener's initialize callback runs background handling on the card
 * controller of every known SDK instance.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.lifecycle.LifecycleManager
import com.moengage.core.internal.logger.Logger
import app.startup.StartupListener

object CardModuleManager : StartupListener {
    /**
     * Written only inside the lock. Read once outside the lock as a fast path and again inside it.
     */
    private var isInitialised = false

    private val lock = Any()

    fun initialiseModule() {
        if (isInitialised) {
            return
        }
        synchronized(lock) {
            // The second check stops two threads that both passed the first check from registering
            // the listener twice.
            if (isInitialised) {
                return
            }
            Logger.print {
                "CardsCore_2.3.0_CardModuleManager initialiseModule() : Initialising Cards module"
            }
            LifecycleManager.addListener(this)
            isInitialised = true
        }
    }

    override fun initialize(context: Context) {
        Logger.print {
            "CardsCore_2.3.0_CardModuleManager onAppBackground() : "
        }
        // Instances are handled one after another on the callback's thread. Each controller
        // catches and logs its own failures, so one failing instance does not stop the loop.
        for (sdkInstance in SdkInstanceManager.getAllInstances().values) {
            val cardController = CardStateStore.getCardController(sdkInstance)
            cardController.onAppBackground(context)
        }
    }
}
