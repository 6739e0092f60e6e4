/*
 * Stateless singleton combiner that joins a shipping address and a payment method into one Pair,
 * address first, so both values can travel downstream as a single item.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

object SendScreenViewEventPairMapper : (Address, PaymentMethod) -> Pair<Address, PaymentMethod> {

  override fun invoke(shippingAddress: Address, paymentMethod: PaymentMethod): Pair<Address, PaymentMethod> {
    return Pair(shippingAddress, paymentMethod)
  }
}
