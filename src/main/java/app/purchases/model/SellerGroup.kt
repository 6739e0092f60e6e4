package app.purchases.model

import com.zaldedex.module.domain.features.common.NavLink

/**
 * Orders grouped by seller; every field is optional and defaults to null.
 */
data class SellerGroup(
    val sellerID:Long?=null,
    val sellerName:String?=null,
    val navLink:NavLink?=null,
    val orders:List<Order>?=null
)
