/*
 * Gson model for the address-details response, holding its payload under the result key.
 */
package com.zaldedex.module.network.features.addressbook.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class AddressDetailsDTO(
    @SerializedName("result")
    val result: AddressDetailsResultDTO
) : BaseResponse()
