/*
 * Gson wrapper that pairs the base response fields with the NavLinkDTO parsed from the result key.
 */
package com.zaldedex.module.network.features.deeplink.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse
import com.zaldedex.module.network.features.common.model.NavLinkDTO

data class DeeplinkDataResponse(
  @SerializedName("result")
  val result: NavLinkDTO,
) : BaseResponse()
