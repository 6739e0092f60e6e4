/*
 * Gson model holding a sale page title and its banner list, with each banner using the home page
 * banner model.
 */
package com.zaldedex.module.network.features.sale.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.home.models.response.HomePageBannerDTO

data class SaleResult(
    @SerializedName("salePageTitle") val salePageTitle: String,
    @SerializedName("salePageBanners") val salePageBanners: List<HomePageBannerDTO>
)
