/*
 * Describes a buy-now-pay-later provider offer: its image, provider name, navigation link and an
 * optional amount range.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuyNowPayLater(
    val imageUrl: String,
    val minimumAmount: BigDecimal?,
    val maximumAmount: BigDecimal?,
    val navLink: NavLink,
    val provider: String
) : Parcelable
