/*
 * Refresh-token reply extending BaseResponse; its "result" is nullable, so a reply lacking it
 * still maps.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(@SerializedName("result") val result: RefreshTokenResult?) : BaseResponse()
