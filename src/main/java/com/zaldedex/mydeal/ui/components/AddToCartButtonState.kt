/*
 * Lists the three contents AddToCartButton can show, one per state.
 */
package com.zaldedex.mydeal.ui.components

enum class AddToCartButtonState {
    ADD_TO_CART,
    LOADING_ADD_ITEM,
    ITEM_ADDED
}
