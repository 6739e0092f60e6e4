/*
 * Ignores mobile number edits; invoking it does nothing and returns Unit.
 */
package com.zaldedex.mydeal.features.shipping_address

object MobileNumberOnValueChange : (String) -> Unit {
    override operator fun invoke(mobileNumber: String) = Unit
}
