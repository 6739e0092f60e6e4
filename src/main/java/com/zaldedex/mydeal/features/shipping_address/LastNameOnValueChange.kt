/*
 * Ignores last name edits; invoking it does nothing and returns Unit.
 */
package com.zaldedex.mydeal.features.shipping_address

object LastNameOnValueChange : (String) -> Unit {
    override operator fun invoke(lastName: String) = Unit
}
