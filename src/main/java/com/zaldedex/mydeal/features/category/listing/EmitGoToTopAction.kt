/*
 * Sends an action with goToTop set through the view model's go-to-top event stream.
 */
package com.zaldedex.mydeal.features.category.listing

import app.productlisting.ProductListingUiAction

internal suspend fun CategoryListingViewModel.emitGoToTopAction() {
    _goToTopEvents.emit(ProductListingUiAction(goToTop = true))
}
