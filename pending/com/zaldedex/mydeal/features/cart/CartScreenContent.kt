package com.zaldedex.mydeal.features.cart

import androidx.compose.runtime.Composable
import app.cart.model.StaleItemGroup
import app.checkout3.ItemGroup
import app.sale.model.BlockKnifeSaleErrorGroup
import com.zaldedex.module.common.safeNavigate

/**
 * Supplies the cart screen as a composable lambda, routing each UI callback to the fragment's
 * static helpers with the fragment passed in.
 */
class CartScreenContent(
    private val fragment: CartFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Every view-model access casts fragment.viewModel to CartViewModel, so the fragment must
        // hold that type or the cast throws.
        CartScreen(
            viewModel = fragment.viewModel as CartViewModel,
            navigateToCartIfNeeded = { CartFragment.navigateToCartIfNeededStatic(fragment) },
            selectCartTab = { CartFragment.selectCartTabStatic(fragment) },
            navigateToItemDetails = { cartLineItem -> CartFragment.onCartLineClickStatic(fragment, cartLineItem) },
            onCartLineClick = { cartLineItem -> CartFragment.trackCartLineItemStatic(fragment, cartLineItem) },
            showQuantityOptions = { cartLineItem, openSelector ->
                CartFragment.showQtyOptionDialogStatic(
                    f = fragment,
                    lineItem = cartLineItem,
                    currentQuantity = cartLineItem.cartLineQuantity,
                    stockLevel = cartLineItem.stockLevel,
                    openSelector = openSelector
                )
            },
            showFreightInfo = { CartFragment.showFreightProtectionInfoDialogStatic(fragment) },
            applyFreightOption = { CartFragment.applyFreightOptionTrueStatic(fragment) },
            selectFreightOptionWithoutLoading = { CartFragment.selectFreightOptionWithoutLoadingStatic(fragment) },
            onLogin = { CartFragment.onLoginStatic(fragment) },
            clearErrorCode = { CartFragment.clearEdrStatic(fragment) },
            showErrorCode = { CartFragment.showEdrTooltipStatic(fragment) },
            onViewErrorDetails = { errorCode -> CartFragment.showEdrDialogStatic(fragment, errorCode) },
            navigateToLink = { link -> CartFragment.openWebLinkStatic(fragment, link) },
            checkout = {
                val vm = fragment.viewModel as CartViewModel
                if (vm.hasFreightErrors().not()) {
                    // Checkout goes ahead only when the view model reports no freight errors;
                    // otherwise the user is asked to remove the failing items.
                    CartFragment.proceedToCheckoutStatic(fragment, CartFragment.getFreightOptionStatic(fragment))
                } else {
                    // A null failed-item list counts as one item in the dialog's total.
                    val totalCount = vm.freightFailedItems?.size ?: 1

                    CartFragment.showRemoveItemsDialogStatic(
                        f = fragment,
                        message = vm.getRemoveItemsMessage(),
                        totalCount = totalCount
                    )
                }
            },
            updateDryZoneItemGroup = {
                // Replace with a default-constructed group
                (fragment.viewModel as CartViewModel).updateDryZoneItemGroup(ItemGroup())
            },
            dryZoneProductDetails = { freightFailedItem ->
                freightFailedItem?.id?.let { id ->
                    fragment.safeNavigate(CartDirections.toProductDetails(id))
                }
            },
            updateBlockKnifeGroup = {
                // Replace with a default-constructed group
                (fragment.viewModel as CartViewModel).updateBlockKnifeSaleErrorGroup(BlockKnifeSaleErrorGroup())
            },
            updatestaleItemGroup = {
                // Replace with a default-constructed group
                (fragment.viewModel as CartViewModel).updateStaleItemGroup(StaleItemGroup())
            },
            staleItemProductDetails = { freightFailedItem ->
                fragment.safeNavigate(CartDirections.toProductDetails(freightFailedItem?.id?: 0))
            },
            dryZoneNoKnifeProductDetails = { freightFailedItem ->
                freightFailedItem?.let {
                    // A null item is ignored; only non-null items reach item-details navigation.
                    CartFragment.navigateToItemDetailsStatic(fragment, freightFailedItem)
                }
            },
            handleMoEDeepLink = { moEDeeplink -> CartFragment.handleMoEDeepLinkStatic(fragment, moEDeeplink) },
        )
    }
}
