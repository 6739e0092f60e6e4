/*
 * Builds a redirect action from a listing's redirect flag and navigation link, and sends it
 * through the error event stream. The flag is force-unwrapped, so a null flag throws.
 */
package com.zaldedex.mydeal.features.category.listing

import com.zaldedex.module.domain.features.category.models.ProductListing
import app.productlisting.ProductListingUiAction

internal suspend fun CategoryListingViewModel.emitRedirectAction(listing: ProductListing) {
    val upgradeAction =
        ProductListingUiAction(
            flagIsRedirect = listing.flagIsRedirect!!,
            navLink = listing.navLink
        )
    _errorEvents.emit(upgradeAction)
}
