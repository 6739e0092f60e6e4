package app.startup2

import android.app.Application
import timber.log.Timber

/**
 * Sets up the debug-only tools; MyDealApplication calls it when AppFlags.isDebug is set.
 */
object DebugToolsInitializer {

    fun initialize(application: Application) {
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
