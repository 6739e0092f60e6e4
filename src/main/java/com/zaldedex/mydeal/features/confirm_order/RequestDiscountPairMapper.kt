/*
 * Function that pairs the Discount fixed at construction with each incoming Checkout, returned as
 * Pair(discount, checkout) in that order.
 */
package com.zaldedex.mydeal.features.confirm_order

import app.checkout3.Discount
import com.zaldedex.module.domain.features.checkout.Checkout

class RequestDiscountPairMapper(
  private val discount: Discount,
) : (Checkout) -> Pair<Discount, Checkout> {

  override fun invoke(checkout: Checkout) = Pair(discount, checkout)
}
