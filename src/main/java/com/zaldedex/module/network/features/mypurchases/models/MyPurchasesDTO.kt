/*
 * Wraps the purchases payload found under the JSON key result in a BaseResponse subclass.
 */
package com.zaldedex.module.network.features.mypurchases.models

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class MyPurchasesDTO(
    @SerializedName("result")
    val result: MyPurchasesResultDTO
) : BaseResponse()
