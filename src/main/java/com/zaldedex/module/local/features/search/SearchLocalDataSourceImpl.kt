/*
 * Stores one cached search suggestion response in the database and converts it to and from its
 * entity form with DBEmptySearchSuggestion.
 */
package com.zaldedex.module.local.features.search

import search.SearchSuggestionResponse
import com.zaldedex.module.local.AppDatabase
import app.search.cache.DBEmptySearchSuggestion
import searchsource.SearchLocalDataSource
import io.reactivex.Completable
import io.reactivex.Single

class SearchLocalDataSourceImpl(private val database: AppDatabase) :
        SearchLocalDataSource {

    override fun getEmptySuggestion(): Single<SearchSuggestionResponse> {
        return database.emptySuggestionDao().stateFlow
                .map { DBEmptySearchSuggestion.toModel(it) }
    }

    override fun replaceEmptySuggestion(emptySuggestion: SearchSuggestionResponse): Completable {
        return Completable.fromAction {
            // The reset runs before the update, so only the new entry stays stored; fromAction
            // runs this on subscription and passes any failure to the subscriber as an error.
            database.emptySuggestionDao().reset()
            database.emptySuggestionDao().update(
                    DBEmptySearchSuggestion.toEntity(
                            emptySuggestion
                    )
            )
        }
    }
}
