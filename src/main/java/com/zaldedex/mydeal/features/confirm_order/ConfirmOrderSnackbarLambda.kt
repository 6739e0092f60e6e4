/*
 * Draws a snackbar from the given data with a deep blue background and white content.
 */
package com.zaldedex.mydeal.features.confirm_order

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.zaldedex.mydeal.R

/**
 * Shows a basic snackbar
 * See: [ConfirmOrderScreenComposableSingletons.snackbarLambda]
 */
internal object ConfirmOrderSnackbarLambda {
    @Composable
    fun showSnackbar(snackbarData: SnackbarData) {
        // The host's snackbarData supplies the message and action shown here.
        Snackbar(
            snackbarData,
            containerColor = colorResource(R.color.deep_blue),
            contentColor = Color.White
        )
    }
}
