/*
 * Wraps the suggestion groups under the result key and adds whatever fields BaseResponse declares.
 */
package com.zaldedex.module.network.features.search.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class SearchProductSuggestionResponse(
	@SerializedName("result")
	val result: SearchProductSuggestionResult
) : BaseResponse()
