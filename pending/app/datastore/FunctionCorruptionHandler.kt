/*
 * Adapts a lambda into a ReplaceFileCorruptionHandler: on corruption, whatever the lambda builds
 * from the exception becomes the replacement data.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import datastore.ReplaceFileCorruptionHandler

class FunctionCorruptionHandler<T>(private val produceNewData: (CorruptionException) -> T) :
    ReplaceFileCorruptionHandler<T> {

    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
