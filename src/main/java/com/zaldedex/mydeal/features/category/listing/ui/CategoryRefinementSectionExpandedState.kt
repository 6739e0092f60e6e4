/*
 * Each call returns a new MutableState that starts false, so every caller gets its own expanded
 * flag.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CategoryRefinementSectionExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
