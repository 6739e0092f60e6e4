/*
 * Gson model for the reply to an address save, holding its payload under the result key.
 */
package com.zaldedex.module.network.features.addressbook.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class SaveAddressBookDTO(
    @SerializedName("result")
    val result: SaveAddressBookResultDTO
) : BaseResponse()
