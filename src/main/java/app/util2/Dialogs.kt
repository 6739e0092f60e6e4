/*
 * Builds and shows a Material confirmation dialog in one call and returns the shown AlertDialog,
 * so the caller can dismiss it later. The title and each button are added only when their text is
 * not blank, and each button passes the dialog to its optional action.
 */
package app.util2

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.ids.DialogTheme

fun showConfirmDialog(
    context: Context,
    isCancellable: Boolean = true,
    title: String = "",
    message: String,
    primaryBtnText: String = "",
    secondaryBtnText: String = "",
    primaryAction: ((DialogInterface) -> Unit)? = null,
    secondaryAction: ((DialogInterface) -> Unit)? = null,
    cancelAction: ((DialogInterface) -> Unit)? = null
): AlertDialog {
    val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context, DialogTheme.alertDialog)

    builder.setMessage(message)
    // When false, back presses and outside taps cannot cancel, so the cancel listener never fires
    // from them.
    builder.setCancelable(isCancellable)
    // No cancel listener at all when no cancel action is given
    builder.setOnCancelListener(
        if (cancelAction != null) DialogInterface.OnCancelListener { cancelAction(it) } else null
    )

    if (title.isNotBlank()) {
        builder.setTitle(title)
    }

    if (primaryBtnText.isNotBlank()) {
        builder.setPositiveButton(
            primaryBtnText
        ) { di, _ ->
            primaryAction?.invoke(di)
        }
    }

    if (secondaryBtnText.isNotBlank()) {
        builder.setNegativeButton(
            secondaryBtnText
        ) { di, _ ->
            secondaryAction?.invoke(di)
        }
    }

    // show() creates and displays the dialog, so it needs the main thread and a live Context.
    return builder.show()
}
