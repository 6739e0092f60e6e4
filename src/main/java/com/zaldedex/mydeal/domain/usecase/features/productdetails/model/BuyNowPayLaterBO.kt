/*
 * Parcelable buy-now-pay-later offer from one provider, with a required image URL and navigation
 * Link, plus optional minimum and maximum BigDecimal amounts.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcelable
import com.zaldedex.module.domain.features.productdetails.model.Link
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class BuyNowPayLaterBO(
    val imageUrl: String,
    val minimumAmount: BigDecimal?,
    val maximumAmount: BigDecimal?,
    val navLink: Link,
    val provider: String
) : Parcelable
