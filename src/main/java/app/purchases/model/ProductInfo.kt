package app.purchases.model

import com.zaldedex.module.domain.features.common.NavLink

/**
 * Product summary for an order; dealID and navLink default to null, and the other fields are
 * required.
 */
data class ProductInfo(
    val dealID: Long? = null,
    val dealTitle: String?,
    val thumbnailImageUrl: String?,
    val isVoucher:Boolean,
    val navLink: NavLink?=null
)
