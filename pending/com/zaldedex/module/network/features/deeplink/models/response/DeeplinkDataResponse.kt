package com.zaldedex.module.network.features.deeplink.models.response

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * Carries one NavLinkDTO under "result", declared non-null unlike the EDR wrappers.
 */
data class DeeplinkDataResponse(
  @c_2("result")
  val result: NavLinkDTO,
) : BaseResponse()
