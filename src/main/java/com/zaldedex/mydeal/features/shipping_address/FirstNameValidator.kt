package com.zaldedex.mydeal.features.shipping_address

import app.util.isValidFirstName

/**
 * * Determine the validity of the firstname text field's value.
 */
object FirstNameValidator : (String) -> Boolean {
    /**
     * A first name is valid exactly when isValidFirstName returns true.
     */
    override operator fun invoke(firstName: String) = firstName.isValidFirstName()
}
