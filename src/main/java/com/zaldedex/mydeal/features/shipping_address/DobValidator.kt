package com.zaldedex.mydeal.features.shipping_address

import app.util.isAdult

/**
 *  * Determine the validity of the DOB text field's value.
 */
object DobValidator : (String) -> Boolean {
    /**
     * The date of birth is valid exactly when isAdult returns true.
     */
    override operator fun invoke(dob: String) = dob.isAdult()
}
