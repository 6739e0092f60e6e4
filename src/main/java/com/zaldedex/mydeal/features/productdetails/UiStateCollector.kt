/*
 * Renders each product details state on the fragment. The controller gets the whole state, then
 * bound views are shown, hidden or relabelled from the loading flag and the availability status.
 * The same pass also runs a single automatic add to cart once details have loaded, guarded by the
 * fragment's wishlistFlag.
 */
package com.zaldedex.mydeal.features.productdetails

import android.view.View
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.mydeal.R
import kotlinx.coroutines.flow.FlowCollector
import app.product.ProductDetailsState

internal class UiStateCollector(private val fragment: ProductDetailsFragment) : FlowCollector<ProductDetailsState> {
    override suspend fun emit(value: ProductDetailsState) {
        fragment.controller.setUiState(value)

        fragment.binding.card.visibility =
            if (value.isLoading) View.GONE else View.VISIBLE

        // With no details yet, the group and button views keep what the previous state set.
        value.productDetails?.let { product ->
            fragment.binding.group.visibility =
                if (product.isAvailable()) View.VISIBLE else View.GONE

            when (product.availabilityStatus) {
                AvailabilityStatus.AVAILABLE -> {
                    fragment.binding.negativeButton.visibility = View.GONE
                    fragment.binding.positiveButton.visibility = View.GONE
                }
                // For sold out, the negative button says notify me and shows only if the view
                // model calls the status purchasable. The positive button always shows the sold
                // out label.
                AvailabilityStatus.SOLD_OUT -> {
                    fragment.binding.negativeButton.visibility =
                        if ((fragment.viewModel as ProductDetailsViewModel).isStatusPurchasable(product.availabilityStatus)) View.VISIBLE else View.GONE
                    fragment.binding.negativeButton.text = fragment.getString(R.string.product_details_notify_me)
                    fragment.binding.positiveButton.visibility = View.VISIBLE
                    fragment.binding.positiveButton.text =
                        fragment.getString(R.string.product_details_sold_out)
                }
                // For unavailable, only the positive button can show, labelled notify me and gated
                // on the purchasable check.
                AvailabilityStatus.UNAVAILABLE -> {
                    fragment.binding.negativeButton.visibility = View.GONE
                    fragment.binding.positiveButton.visibility =
                        if ((fragment.viewModel as ProductDetailsViewModel).isStatusPurchasable(product.availabilityStatus)) View.VISIBLE else View.GONE
                    fragment.binding.positiveButton.text = fragment.getString(R.string.product_details_notify_me)
                }
                else -> {
                    // Any other status hides both buttons, as AVAILABLE does.
                    fragment.binding.negativeButton.visibility = View.GONE
                    fragment.binding.positiveButton.visibility = View.GONE
                }
            }
        }

        // Adds to cart only once, after the product has loaded
        if (fragment.navArgs.isAutoAddToCart &&
            !fragment.wishlistFlag &&
            !value.isLoading &&
            value.productDetails != null
        ) {
            // Set before the call so that any later emission, even one the add itself causes,
            // fails the guard.
            fragment.wishlistFlag = true
            (fragment.viewModel as ProductDetailsViewModel).addToCart()
        }
    }
}
