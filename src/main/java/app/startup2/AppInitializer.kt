package app.startup2

import android.app.Application

object AppInitializer {

    /**
     * This has no effect, so repeated calls change nothing.
     */
    fun initialize(application: Application) {
        // Nothing is initialized here.
    }
}
