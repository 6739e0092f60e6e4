package com.raltetia.modelmapper.data

/**
 * Values a text can be bound to instead of fixed copy.
 */
enum class BindState {
    OFFER_POSITION
}
