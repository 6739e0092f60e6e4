/*
 * Draws a Material 3 snackbar for the given data, with its container colour taken from
 * AccountColorRes.snackbarContainer and a white content colour.
 */
package com.zaldedex.mydeal.account.profile

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.zaldedex.mydeal.account.AccountColorRes

internal object ProfileSnackbarLambda {
    @Composable
    fun renderSnackbar(snackbarData: SnackbarData) {
        Snackbar(
            snackbarData,
            containerColor = colorResource(AccountColorRes.snackbarContainer),
            contentColor = Color.White,
        )
    }
}
