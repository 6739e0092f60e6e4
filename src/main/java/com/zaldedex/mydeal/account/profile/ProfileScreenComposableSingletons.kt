/*
 * Holds the profile screen's composable lambdas as fixed values: one draws a snackbar through
 * ProfileSnackbarLambda and one draws a button label through ProfileButtonLambda.
 */
package com.zaldedex.mydeal.account.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

public object ProfileScreenComposableSingletons {
    public val snackbarLambda: @Composable (SnackbarData) -> Unit = {
        ProfileSnackbarLambda.renderSnackbar(it)
    }

    /**
     * Takes a RowScope receiver, as a button content slot does, but uses nothing from it.
     */
    public val buttonLambda: @Composable RowScope.() -> Unit = {
        ProfileButtonLambda.renderButtonText()
    }
}
