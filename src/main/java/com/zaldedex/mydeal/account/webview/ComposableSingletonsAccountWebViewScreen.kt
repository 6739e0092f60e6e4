/*
 * Holds one composable lambda that draws a Material 3 snackbar with the account background colour
 * and white text, kept in an object field so the same instance can be reused wherever a snackbar
 * host needs it.
 */
package com.zaldedex.mydeal.account.webview

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.zaldedex.mydeal.account.AccountColorRes

public object ComposableSingletonsAccountWebViewScreen {
    /**
     * Snackbar in the account colours.
     */
    @JvmField
    val snackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            snackbarData = data,
            containerColor = colorResource(AccountColorRes.snackbarBackground),
            contentColor = Color.White,
        )
    }
}
