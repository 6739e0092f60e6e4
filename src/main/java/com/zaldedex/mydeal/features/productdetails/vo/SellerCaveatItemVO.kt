package com.zaldedex.mydeal.features.productdetails.vo

import androidx.annotation.StringRes

/**
 * A seller's caveat on the product page: a header string and the HTML details shown under it.
 */
data class SellerCaveatItemVO(
    @StringRes private val headerRes: Int,
    private val details: String,
) {
    fun contentHeaderRes(): Int = headerRes

    fun contentDetails(): String = details
}
