package app.purchases.model

import com.zaldedex.module.domain.features.common.NavLink

/**
 * One shipment tracking entry; only trackingUrl has a default, and the strings must be passed.
 */
data class OrderTracking(
    val trackingUrl:NavLink?=null,
    val trackingCode:String?,
    val courier:String?,
    val dispatchDate:String?,
    val deliveredDate:String?
)
