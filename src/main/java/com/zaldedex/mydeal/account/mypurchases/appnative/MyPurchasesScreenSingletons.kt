/*
 * Holds composable lambdas for a snackbar and for button labels as values in an object, so each
 * lambda is built once and every caller gets the same instance. Each label reads its text from a
 * string resource during composition, so it follows the current locale and configuration.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.account.AccountColorRes
import com.zaldedex.mydeal.account.AccountResourceIds

object MyPurchasesScreenSingletons {
    /**
     * The type matches the snackbar slot of Material 3 SnackbarHost. The container color comes
     * from a color resource, while the content color is fixed to white whatever the theme.
     */
    internal val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
        Snackbar(
            snackbarData = snackbarData,
            containerColor = colorResource(AccountColorRes.snackbarContainer),
            contentColor = Color.White
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material 3 Button and OutlinedButton, so
     * any of these label values can be passed straight in as a button's content.
     */
    internal val firstButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                AccountResourceIds.firstButtonLabel
            )
        )
    }

    internal val secondButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                AccountResourceIds.secondButtonLabel
            )
        )
    }

    internal val firstOutlinedButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                AccountResourceIds.firstOutlinedButtonLabel
            )
        )
    }

    internal val secondOutlinedButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                AccountResourceIds.secondOutlinedButtonLabel
            )
        )
    }

    internal val thirdOutlinedButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                AccountResourceIds.thirdOutlinedButtonLabel
            )
        )
    }

    internal val thirdButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                AccountResourceIds.thirdButtonLabel
            )
        )
    }

    internal val fourthButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                AccountResourceIds.fourthButtonLabel
            )
        )
    }

    /**
     * Like the other labels, this only emits text, and click handling and button styling stay with
     * the caller.
     */
    internal val fifthButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                AccountResourceIds.fifthButtonLabel
            )
        )
    }
}
