package com.zaldedex.mydeal.features.shipping_address

import app.util.isValidFreeText

/**
 * Determine the validity of the company name text field's value.
 */
object CompanyNameValidator : (String) -> Boolean {
    /**
     * Company name is checked only with the general isValidFreeText rule.
     */
    override operator fun invoke(companyName: String) = companyName.isValidFreeText()
}
