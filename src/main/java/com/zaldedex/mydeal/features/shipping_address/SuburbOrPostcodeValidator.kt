package com.zaldedex.mydeal.features.shipping_address

import app.util.isFilled

/**
 * * Determine the validity of the suburb or postcode text field's value.
 */
object SuburbOrPostcodeValidator : (String) -> Boolean {
    /**
     * This only requires isFilled; it does not check suburb or postcode format.
     */
    override operator fun invoke(suburbOrPostcode: String) = suburbOrPostcode.isFilled()
}
