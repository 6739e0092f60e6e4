package com.zaldedex.mydeal.features.productdetails

import analytics.email.EmailSender

/**
 * Passes the submitted email to the view model's notifyMe unchanged.
 */
class EmailSubmitListener(private val fragment: ProductDetailsFragment) : EmailSender {
    override fun sendEmail(email: String) {
        (fragment.viewModel as ProductDetailsViewModel).notifyMe(email)
    }
}
