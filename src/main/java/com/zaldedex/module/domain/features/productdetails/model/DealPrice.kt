/*
 * Groups a deal's pricing: sale price, RRP, was-price, a save label and EDR details.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.EdrRoundelInfo
import com.zaldedex.module.domain.features.common.PricingItem
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so any price part can be absent and callers must handle it.
 */
@Parcelize
data class DealPrice(
    val salePrice: PricingItem?,
    val rrp: PricingItem?,
    val wasPrice: PricingItem?,
    val saveLabelText: String?,
    val edrInfo: EdrInfo?,
    val edrRoundelInfo: EdrRoundelInfo?
) : Parcelable
