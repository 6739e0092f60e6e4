/*
 * Abstract contract: subclasses expose a single-value stream, accept updates and reset.
 */
package app.base.data

import app.search.cache.DBEmptySearchSuggestion
import io.reactivex.Single

abstract class LoadableData {

    abstract val stateFlow: Single<DBEmptySearchSuggestion>

    abstract fun update(data: DBEmptySearchSuggestion)

    abstract fun reset()
}
