/*
 * Groups the three kinds of product suggestions that fetchSuggestions maps one by one. Each list
 * defaults to empty when the object is built without it.
 */
package com.zaldedex.module.network.features.search.models.response

import com.google.gson.annotations.SerializedName
data class SearchProductSuggestionResult(

	@SerializedName("searchSuggestions")
	val searchSuggestions: List<SearchProductSuggestionItemResult> = emptyList(),

	@SerializedName("categorySuggestions")
	val categorySuggestions: List<SearchProductSuggestionItemResult> = emptyList(),

	@SerializedName("brandSuggestions")
	val brandSuggestions: List<SearchProductSuggestionItemResult> = emptyList()
)
