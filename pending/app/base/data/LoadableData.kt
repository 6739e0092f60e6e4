package app.base.data

import app.search.cache.DBEmptySearchSuggestion
import rg.r_2

/**
 * Implementations expose stateFlow and change it through update and reset.
 */
abstract class LoadableData {

    abstract val stateFlow: r_2<DBEmptySearchSuggestion>

    abstract fun update(data: DBEmptySearchSuggestion)

    abstract fun reset()
}
