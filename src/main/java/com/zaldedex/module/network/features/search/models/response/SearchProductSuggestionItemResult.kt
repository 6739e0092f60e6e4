/*
 * One suggestion entry as Gson reads it. Value is the only nullable field, and fetchSuggestions
 * turns it into a non-null value with orEmpty().
 */
package com.zaldedex.module.network.features.search.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

data class SearchProductSuggestionItemResult(

	@SerializedName("label")
	val label: String,

	@SerializedName("value")
	val value: String?,

	@SerializedName("navLink")
	val navLink: NavLinkDTO,

	)
