/*
 * Immutable snapshot of the cart screen's state. Every field has a default, so CartUiState() is
 * not loading, has no error, no cart details and no reward or card data, and holds
 * default-constructed item groups.
 */
package app.cart.ui

import app.cart.model.CartDetails
import app.cart.model.StaleItemGroup
import app.checkout3.DryzoneItemGroup
import app.product.vo.EverydayRewardVO
import app.product.vo.MoECard
import app.sale.model.BlockKnifeSaleErrorGroup

data class CartUiState(
    val isLoading: Boolean = false,
    val isErrorCartLoading: Boolean = false,
    val cartDetails: CartDetails? = null,
    val dryZoneItemGroup: DryzoneItemGroup = DryzoneItemGroup(),
    val blockKnifeSaleErrorGroup: BlockKnifeSaleErrorGroup = BlockKnifeSaleErrorGroup(),
    val staleItemGroup: StaleItemGroup = StaleItemGroup(),
    val edrVO: EverydayRewardVO? = null,
    val moECardVO: MoECard? = null,
)
