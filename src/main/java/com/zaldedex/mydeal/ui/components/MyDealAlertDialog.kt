/*
 * Wraps the Material 3 alert dialog with the app's colours and default button labels from string
 * resources. The confirm button only calls onConfirmation and does not close the dialog itself, so
 * the caller must stop showing it. The dismiss button and a tap outside both go to
 * onDismissRequest.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.R
import app.theme.ColorPalette

@Composable
fun MyDealAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    title: String? = null,
    dialogText: String,
    confirmText: String = stringResource(id = R.string.ok_generic),
    dismissText: String? = stringResource(id = R.string.cancel_generic)
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirmation()
                }
            ) {
                Text(confirmText, color = ColorPalette.orange)
            }
        },
        dismissButton = {
            dismissText?.let {
                TextButton(
                    onClick = {
                        onDismissRequest()
                    }
                ) {
                    Text(dismissText, color = ColorPalette.orange)
                }
            }
        },
        title = {
            title?.let {
                Text(text = title, color = ColorPalette.charcoal)
            }
        },
        text = {
            Text(text = dialogText, color = ColorPalette.charcoal)
        },
        containerColor = Color.White
    )
}
