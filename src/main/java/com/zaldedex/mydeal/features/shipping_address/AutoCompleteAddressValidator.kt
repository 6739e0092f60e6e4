package com.zaldedex.mydeal.features.shipping_address

import app.util.isValidStreetNumber

/**
 * Determine the validity of the auto complete address text field's value.
 */
object AutoCompleteAddressValidator : (String) -> Boolean {
    /**
     * The search text is checked with isValidStreetNumber, not a full address check.
     */
    override operator fun invoke(searchText: String) = searchText.isValidStreetNumber()
}
