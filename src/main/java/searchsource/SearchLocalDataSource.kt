/*
 * Declares reads and writes of the stored empty-search suggestions as Rx types: a Single yields
 * the stored response and a Completable replaces it.
 */
package searchsource

import io.reactivex.Completable
import io.reactivex.Single
import search.SearchSuggestionResponse

/**
 * Local store for the empty-search suggestions.
 */
interface SearchLocalDataSource {

    fun getEmptySuggestion(): Single<SearchSuggestionResponse>

    fun replaceEmptySuggestion(emptySuggestion: SearchSuggestionResponse): Completable
}
