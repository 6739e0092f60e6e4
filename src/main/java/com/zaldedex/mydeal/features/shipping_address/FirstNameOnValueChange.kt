package com.zaldedex.mydeal.features.shipping_address

/**
 * No on value change listener;
 */
object FirstNameOnValueChange : (String) -> Unit {
    /**
     * Changes to the first name are ignored; every value returns Unit.
     */
    override operator fun invoke(firstName: String) = Unit
}
