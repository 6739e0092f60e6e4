package com.raltetia.modelmapper.uimodel

/**
 * The module a layout variant belongs to; add-to-cart layouts read their images from catalog items.
 */
enum class Module {
    Marketing,
    AddToCart,
}
