package com.zaldedex.mydeal.features.shipping_address

import app.util.isValidLastName

/**
 * * Determine the validity of the lastname text field's value.
 */
object LastNameValidator : (String) -> Boolean {
    /**
     * A last name is valid exactly when isValidLastName returns true.
     */
    override operator fun invoke(lastName: String) = lastName.isValidLastName()
}
