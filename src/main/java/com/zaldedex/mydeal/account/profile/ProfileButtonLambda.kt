/*
 * Draws the profile button's label as a Compose Text, read from the string resource
 * AccountResourceIds.profileButtonLabel.
 */
package com.zaldedex.mydeal.account.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.account.AccountResourceIds

internal object ProfileButtonLambda {
    @Composable
    fun renderButtonText() {
        Text(
            text = stringResource(AccountResourceIds.profileButtonLabel),
        )
    }
}
