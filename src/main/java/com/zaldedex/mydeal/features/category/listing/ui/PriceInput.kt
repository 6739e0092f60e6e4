package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.MutableState

// The drawer's two price fields: typing, clearing and resetting all read and write them here.

internal fun readFromPriceInput(fromPriceInput: MutableState<String>): String = fromPriceInput.value

internal fun readToPriceInput(toPriceInput: MutableState<String>): String = toPriceInput.value

internal fun writeFromPriceInput(fromPriceInput: MutableState<String>, value: String) {
    fromPriceInput.value = value
}

internal fun writeToPriceInput(toPriceInput: MutableState<String>, value: String) {
    toPriceInput.value = value
}
