/*
 * Parcelable price tagged with its PriceType, keeping the amount as BigDecimal for exact decimal
 * values.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.PriceType
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class PricingItemBO(
    val priceType: PriceType,
    val price: BigDecimal
) : Parcelable
