/*
 * Handles corruption by rethrowing the same CorruptionException, so this handler never produces
 * replacement data.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import datastore.ReplaceFileCorruptionHandler

class RethrowingCorruptionHandler<T> : ReplaceFileCorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
