/*
 * Sealed set of two parcelable checkout modes, each carrying a default string value that can be
 * overridden at construction.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CheckoutType(open val value: String) : Parcelable {

    @Parcelize
    data class BuyNow(override val value: String = "buy now") : CheckoutType(value)

    @Parcelize
    data class AddToCart(override val value: String = "add to cart") : CheckoutType(value)
}
