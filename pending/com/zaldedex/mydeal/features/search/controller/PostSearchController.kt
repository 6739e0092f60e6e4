/*
 * Turns one fixed SearchResults snapshot into an Epoxy list of tappable suggestion rows for a
 * typed query. buildModels lays out plain suggestions first, without a header, then categories and
 * then brands, each under its own header. Every row goes through buildSearchSuggestion, so a tap
 * on any section reaches the callback the same way. All inputs are passed to the constructor and
 * never change, so a new result set needs a new controller.
 */
package com.zaldedex.mydeal.features.search.controller

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.search.item.SearchHeaderModel
import com.zaldedex.mydeal.features.search.item.SearchSuggestionModel
import search.SearchResults
import search.SearchSuggestion

class PostSearchController(
    private val callback: PostSearchCallback,
    private val context: Context,
    private val query: String,
    private val searchResults: SearchResults
) : EpoxyController() {

    /**
     * Adds one row per entry in list order and keys each row by its navLink id. Every row gets the
     * same query, and a tap passes that entry's navLink and display text to the callback.
     */
    private fun buildSearchSuggestion(list: List<SearchSuggestion>) {
        list.forEach { searchSuggestion ->
            SearchSuggestionModel()
                .apply {
                    id(searchSuggestion.navLink.id)
                    query(query)
                    title(searchSuggestion.text)
                    onClick {
                        callback.onSuggestionSelected(
                            searchSuggestion.navLink,
                            searchSuggestion.text
                        )
                    }
                }
                .addTo(this)
        }
    }

    override fun buildModels() {
        // Plain suggestions have no header, so when only suggestions exist the list holds just
        // their rows.
        if (searchResults.suggestions.isNotEmpty()) {
            buildSearchSuggestion(searchResults.suggestions)
        }

        // A section header is added only when its list has entries, so an empty category or brand
        // list leaves no orphan header.
        if (searchResults.categories.isNotEmpty()) {
            SearchHeaderModel()
                .id(ID_CATEGORY_SUGGESTIONS_HEADER)
                .title(context.getString(R.string.search_results_label_suggested_category))
                .visible(false)
                .addTo(this)

            buildSearchSuggestion(searchResults.categories)
        }

        if (searchResults.brands.isNotEmpty()) {
            SearchHeaderModel()
                .id(ID_BRAND_SUGGESTIONS_HEADER)
                .title(context.getString(R.string.search_results_label_suggested_brand))
                .visible(false)
                .addTo(this)

            buildSearchSuggestion(searchResults.brands)
        }
    }

    interface PostSearchCallback {
        fun onSuggestionSelected(
            navLink: NavLink,
            text: String,
        )
    }

    companion object {
        const val ID_BRAND_SUGGESTIONS_HEADER = "ID_BRAND_SUGGESTIONS_HEADER"
        const val ID_CATEGORY_SUGGESTIONS_HEADER = "ID_CATEGORY_SUGGESTIONS_HEADER"
        const val ID_NO_RESULT = "NO_RESULT_ID"
    }
}
