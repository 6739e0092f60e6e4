package com.zaldedex.mydeal.features.shipping_address

import app.util.isValidAddress

/**
 * Determine the validity of the address line 1 text field's value.
 */
object AddressLine1Validator : (String) -> Boolean {
    /**
     * A field value is accepted exactly when isValidAddress returns true.
     */
    override operator fun invoke(addressLine1: String) = addressLine1.isValidAddress()
}
