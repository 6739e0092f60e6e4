/*
 * Ignores company name edits; invoking it does nothing and returns Unit.
 */
package com.zaldedex.mydeal.features.shipping_address

object CompanyNameOnValueChange : (String) -> Unit {
    override operator fun invoke(companyName: String) = Unit
}
