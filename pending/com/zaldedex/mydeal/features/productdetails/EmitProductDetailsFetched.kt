/*
 * Wraps the given product details in a ProductDetailsFetched event and suspends until the view
 * model's detailsFlow accepts it.
 */
package com.zaldedex.mydeal.features.productdetails

import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO

internal suspend fun emitProductDetailsFetched(viewModel: ProductDetailsViewModel, productDetailsVO: ProductDetailsVO) =
    viewModel.detailsFlow.emit(ProductDetailsEvent.ProductDetailsFetched(productDetailsVO = productDetailsVO))
