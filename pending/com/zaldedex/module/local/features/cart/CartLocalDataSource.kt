package com.zaldedex.module.local.features.cart

import cartmodel.CartDetails
import app.cart.model.FreightProtection
import app.cart.model.RemoveItemResult
import app.cart.model.StaleItemGroup
import app.checkout3.ItemGroup
import rg.a_2
import rg.g_2
import app.sale.model.BlockKnifeSaleErrorGroup

/**
 * Reads give nullable models, so an absent cart or group shows up as null. Writes return a_2.
 */
interface CartLocalDataSource {

    fun getCartDetails(): g_2<CartDetails?>
    fun getCartItems(): g_2<ItemGroup?>
    fun getCartGroups(): g_2<BlockKnifeSaleErrorGroup?>
    fun getStaleItemGroups(): g_2<StaleItemGroup?>

    fun saveCartDetails(details: CartDetails): a_2
    fun updateSellerGroup(
        ids: List<Long>,
        result: RemoveItemResult
    ): a_2

    /**
     * clearCart removes the stored cart data.
     */
    fun clearCart(): a_2
    fun insertLineItem(result: FreightProtection): a_2
}
