package com.zaldedex.mydeal.account.myaccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.account.AccountResourceIds
import app.theme.ColorPalette

/**
 * Each lambda is built once, when the object initializes, and the same instance is shared by every
 * use. The RowScope receiver limits them to row-scoped slots such as button content.
 */
object MyAccountScreenComposableSingletons {
    // Content of the main button on the account screen
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AccountResourceIds.myAccountButtonText)
        )
    }

    // Content of the first text button in the dialog
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AccountResourceIds.dialogConfirmButtonText),
            color = ColorPalette.orange
        )
    }

    // Content of the second text button in the dialog
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AccountResourceIds.dialogDismissButtonText),
            color = ColorPalette.orange
        )
    }
}
