/*
 * One entry of the empty-suggestion lists, read by Gson from the title and navLink keys.
 */
package com.zaldedex.module.network.features.search.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

data class EmptySuggestionDTO(
	@SerializedName("title") val title: String,
	@SerializedName("navLink") val navLink: NavLinkDTO,
)
