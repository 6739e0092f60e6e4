package com.zaldedex.mydeal.features.shipping_address

import app.util.isWithinMaxLength100

/**
 * Determine the validity of the address line 2 text field's value.
 */
object AddressLine2Validator : (String) -> Boolean {
    override operator fun invoke(addressLine2: String) = addressLine2.isWithinMaxLength100()
}
