/*
 * Describes one purchased deal with its identifier, title, thumbnail, voucher flag and navigation
 * link, read from JSON by Gson.
 */
package com.zaldedex.module.network.features.mypurchases.models

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * isVoucher has no default, so there is no no-argument constructor and a missing key reads as
 * false.
 */
data class ProductInfoDTO(
    @field:SerializedName("dealID") val dealID: Long? = null,
    @field:SerializedName("dealTitle") val dealTitle: String? = null,
    @field:SerializedName("thumbnailImageUrl") val thumbnailImageUrl: String? = null,
    @field:SerializedName("isVoucher") val isVoucher: Boolean,
    @field:SerializedName("navLink") val navLink: NavLinkDTO? = null
)
