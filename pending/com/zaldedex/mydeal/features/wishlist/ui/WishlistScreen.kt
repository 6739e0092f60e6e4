package com.zaldedex.mydeal.features.wishlist.ui

import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zaldedex.mydeal.R
import graphics.ColorState
import layout.ButtonScope
import res.colorResource
import res.stringResource
import snackbar.SnackbarData

/**
 * Held in a top-level value so every recomposition reuses this one lambda instance instead of
 * creating a new one.
 */
private val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
    Snackbar(
        snackbarData,
        containerColor = colorResource(R.color.surface_alternate),
        contentColor = ColorState.Default.contentColor()
    )
}

/**
 * The two empty-wishlist button labels are kept the same way as the snackbar content.
 */
private val buttonLambda: @Composable (ButtonScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.wishlist_empty_button)
    )
}

private val secondButtonLambda: @Composable (ButtonScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.wishlist_empty_login_button)
    )
}
