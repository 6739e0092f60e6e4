/*
 * Supplies the place-order label text that is drawn inside a row-scoped button content slot.
 */
package com.zaldedex.mydeal.features.confirm_order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.R

/**
 * Renders button text. See: [ConfirmOrderScreenComposableSingletons.buttonLambda]
 */
internal object ConfirmOrderButtonLambda {
    /**
     * Must run during composition, because stringResource reads the current resources.
     */
    @Composable
    fun renderButtonText(scope: RowScope) {
        Text(text = stringResource(R.string.confirm_order_place_order))
    }
}
