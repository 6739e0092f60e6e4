/*
 * Ignores date of birth edits; invoking it does nothing, returning Unit.
 */
package com.zaldedex.mydeal.features.shipping_address

object DobOnValueChange : (String) -> Unit {
    override operator fun invoke(dob: String) = Unit
}
