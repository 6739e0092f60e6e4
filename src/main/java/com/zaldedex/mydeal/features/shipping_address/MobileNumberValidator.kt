package com.zaldedex.mydeal.features.shipping_address

import app.util.isValidAuPhone

/**
 *  * Determine the validity of the mobile number text field's value.
 */
object MobileNumberValidator : (String) -> Boolean {
    /**
     * The raw text is checked with isValidAuPhone; the submitted phone passes through digitsOnly.
     */
    override operator fun invoke(mobileNumber: String) = mobileNumber.isValidAuPhone()
}
