/*
 * Calling SortBySectionExpandedState() returns a new Compose state that starts as true, so each
 * caller gets its own expanded flag.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SortBySectionExpandedState {
    operator fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
