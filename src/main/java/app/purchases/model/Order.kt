package app.purchases.model

import com.zaldedex.module.domain.features.common.NavLink

/**
 * One order in a seller group; the booleans and the nullable strings without defaults must be
 * passed, while the id, links, product info and tracking default to null.
 */
data class Order(
    val orderID:Long?=null,
    val deliveryOnHold:Boolean,
    val delivery:String?,
    val isPreSale:Boolean,
    val refundedDate:String?,
    val orderDisplayStatus:String?,
    val variant:String?,
    val quantity:String?,
    val needHelpURL:NavLink?=null,
    val purchaseReviewUrl:NavLink?=null,
    val downloadVoucher:NavLink?=null,
    val productInfo:ProductInfo?=null,
    val orderTracking:List<OrderTracking>?=null
)
