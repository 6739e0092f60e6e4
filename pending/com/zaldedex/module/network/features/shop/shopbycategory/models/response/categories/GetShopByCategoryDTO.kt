package com.zaldedex.module.network.features.shop.shopbycategory.models.response.categories

import Ec.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * Adds the result payload to the fields it inherits from BaseResponse.
 */
data class GetShopByCategoryDTO(

    @c_2("result")
    val result: GetShopByCategoryResultDTO

) : BaseResponse()
