/*
 * Wraps the categories array found under a response's result key.
 */
package com.zaldedex.module.network.features.shop.shopbycategory.models.response.categories

import com.google.gson.annotations.SerializedName
data class GetShopByCategoryResultDTO(

    @SerializedName("categories")
    val categories: List<ShopByCategoryDTO>

)
