package com.zaldedex.mydeal.features.confirm_order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Provides the lambdas for the Composable functions
 * in ConfirmOrder. Each lambda is an object that is only created once.
 */
object ConfirmOrderScreenComposableSingletons {

    // A basic snackbar
    val snackbarLambda: @Composable (SnackbarData) -> Unit = {
        ConfirmOrderSnackbarLambda.showSnackbar(it)
    }

    // The text content of a button
    val buttonLambda: @Composable RowScope.() -> Unit = {
        ConfirmOrderButtonLambda.renderButtonText(this)
    }
}
