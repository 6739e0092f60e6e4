package com.zaldedex.mydeal.features.cart

import androidx.compose.runtime.Composable
import com.zaldedex.module.common.ui.theme.AppTheme

class CartFragmentViewCreatedContent(private val fragment: CartFragment) {
    // Wraps the cart screen content in the app theme with its default settings.
    @Composable
    operator fun invoke() {
        // The themed content is rebuilt from this fragment each time invoke composes.
        AppTheme { CartScreenContent(fragment)() }
    }
}
