package com.zaldedex.module.network.features.shop.shopbycategory.models.response.categories

import Ec.c_2

/**
 * getShopByCategory maps each entry here to one ShopByCategory.
 */
data class GetShopByCategoryResultDTO(

    @c_2("categories")
    val categories: List<ShopByCategoryDTO>

)
