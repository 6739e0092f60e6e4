/*
 * Forwards a ready-made listing UI action to the view model's error event stream.
 */
package com.zaldedex.mydeal.features.category.listing

import app.productlisting.ProductListingUiAction

internal suspend fun CategoryListingViewModel.emitErrorAction(action: ProductListingUiAction) {
    _errorEvents.emit(action)
}
