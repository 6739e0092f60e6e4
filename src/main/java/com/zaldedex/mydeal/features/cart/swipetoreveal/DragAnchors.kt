package com.zaldedex.mydeal.features.cart.swipetoreveal

// Anchor positions for the reveal states of a draggable item.
enum class DragAnchors {
    /**
     * Used as the anchor key type of the AnchoredDraggableState in DraggableItem.
     */
    Start,
    Center,
    End
}
