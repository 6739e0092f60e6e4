/*
 * Gson response envelope whose result holds the category list, with shared response fields
 * inherited from BaseResponse.
 */
package com.zaldedex.module.network.features.shop.shopbycategory.models.response.categories

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class GetShopByCategoryDTO(

    @SerializedName("result")
    val result: GetShopByCategoryResultDTO

) : BaseResponse()
