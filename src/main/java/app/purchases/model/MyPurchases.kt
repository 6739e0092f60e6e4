/*
 * A page of receipts in which only canViewMore is required and the other fields default to null.
 */
package app.purchases.model

import com.zaldedex.module.domain.features.common.NavLink

data class MyPurchases(
    val pageNumber:Int?=null,
    val canViewMore:Boolean,
    val onHoldReadMoreURL:NavLink?=null,
    val receipts:List<Receipt>?=null
)
