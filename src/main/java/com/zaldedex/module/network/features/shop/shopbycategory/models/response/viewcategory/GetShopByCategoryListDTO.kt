/*
 * Wraps the category-list payload under the JSON key "result" and inherits the shared response
 * fields from BaseResponse.
 */
package com.zaldedex.module.network.features.shop.shopbycategory.models.response.viewcategory

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class GetShopByCategoryListDTO(
    @SerializedName("result")
    val result: ShopByCategoryListDTO
) : BaseResponse()
