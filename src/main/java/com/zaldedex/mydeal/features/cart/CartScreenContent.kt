/*
 * Builds the cart screen as a composable by giving CartScreen the fragment's view model and one
 * callback per user action, each forwarding to a fragment method or a view-model update. The
 * fragment's viewModel is cast to CartViewModel at each use, so the fragment must hold that type
 * or the cast throws. Checkout is the only callback that branches: it either proceeds or asks the
 * user to remove the items that failed freight checks.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.runtime.Composable
import app.cart.model.StaleItemGroup
import app.checkout3.DryzoneItemGroup
import app.sale.model.BlockKnifeSaleErrorGroup
import com.zaldedex.module.common.safeNavigate

class CartScreenContent(
    private val fragment: CartFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CartScreen(
            viewModel = fragment.viewModel as CartViewModel,
            onBackClick = { fragment.navigateToCartIfNeeded() },
            onContinueShoppingClick = { fragment.selectCartTab() },
            onMoveToWishListClicked = { cartLineItem -> fragment.addToWishList(cartLineItem) },
            onRemoveClick = { cartLineItem -> fragment.trackCartLineItem(cartLineItem) },
            onUpdateQtyClicked = { cartLineItem, openSelector ->
                fragment.onQtyUpdate(
                    cartLine = cartLineItem,
                    maxQty = cartLineItem.cartLineQuantity,
                    stock = cartLineItem.stockLevel,
                    showConfirmationDialog = openSelector
                )
            },
            onFreightProtectionInfoClick = { fragment.showFreightProtectionInfoDialog() },
            onAddFreightProtection = { fragment.applyFreightOptionTrue() },
            onRemoveFreightProtection = { fragment.selectFreightOptionWithoutLoading() },
            onLogin = { fragment.onLogin() },
            onLinkCard = { fragment.clearEdr() },
            onTooltipClicked = { fragment.showEdrTooltip() },
            onEdrPointsBreakdownTooltipClicked = { errorCode -> fragment.showEdrDialog(errorCode) },
            onMyDealForestClicked = { link -> fragment.openWebLink(link) },
            onCheckoutClicked = {
                val vm = fragment.viewModel as CartViewModel
                if (vm.hasFreightFailedItems.not()) {
                    // With no freight-failed items, checkout runs with the fragment's current
                    // freight option.
                    fragment.proceedToCheckout(fragment.freightOption)
                } else {
                    // A null failed-item list counts as one item, while a list of three gives
                    // listSize 3.
                    val totalCount = vm.freightFailedItems?.size ?: 1

                    fragment.showRemoveItemsDialog(
                        content = vm.freightErrorMessage,
                        listSize = totalCount
                    )
                }
            },
            onDryZoneCtaClick = {
                // Replace with a default-constructed group
                (fragment.viewModel as CartViewModel).updateDryZoneItemGroup(DryzoneItemGroup())
            },
            onDryZoneItemClicked = { freightFailedItem ->
                freightFailedItem?.id?.let { id ->
                    fragment.safeNavigate(CartDirections.toProductDetails(id))
                }
            },
            onBlockKnifeSaleErrorCtaClick = {
                // Replace with a default-constructed group
                (fragment.viewModel as CartViewModel).updateBlockKnifeSaleErrorGroup(BlockKnifeSaleErrorGroup())
            },
            onStaleCtaClick = {
                // Replace with a default-constructed group
                (fragment.viewModel as CartViewModel).updateStaleItemGroup(StaleItemGroup())
            },
            onStaleItemClicked = { freightFailedItem ->
                freightFailedItem?.id?.let { id ->
                    fragment.safeNavigate(CartDirections.toProductDetails(id))
                }
            },
            onItemImageClicked = { freightFailedItem ->
                freightFailedItem?.let {
                    // A null item is skipped. Unlike the dry-zone and stale handlers, which
                    // navigate by id, this one passes the whole item to the fragment.
                    fragment.navigateToItemDetails(freightFailedItem)
                }
            },
            onMoECardClicked = { moEDeeplink -> fragment.handleMoEDeepLink(moEDeeplink) },
        )
    }
}
