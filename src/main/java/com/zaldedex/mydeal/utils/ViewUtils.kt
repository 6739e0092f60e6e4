/*
 * Helpers for seller badge colours and for a non-cancelable confirm dialog whose confirm button
 * dismisses it and then runs the caller's callback.
 */
package com.zaldedex.mydeal.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import com.zaldedex.mydeal.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Get Color based on Badge type, or 0 when the badge type is not known.
 */
fun getBadgeColor(badgeType: String): Int {
    // Matching ignores case, so Gold and GOLD both give the gold colour. Every known colour is
    // fully opaque, and 0 doubles as the unknown result that BadgeView checks for.
    return if (badgeType.equals("platinum", ignoreCase = true))
        Color.argb(255, 51, 0, 255)
    else if (badgeType.equals("gold", ignoreCase = true))
        Color.argb(255, 222, 167, 0)
    else if (badgeType.equals("silver", ignoreCase = true))
        Color.argb(255, 145, 150, 164)
    else if (badgeType.equals("bronze", ignoreCase = true))
        Color.argb(255, 204, 102, 51)
    else
        0
}

fun showConfirmDialog(
    context: Context,
    onClickListener: () -> Unit
) {
    // With cancelable set to false, back presses and outside taps do not close the dialog, so only
    // the two buttons do.
    MaterialAlertDialogBuilder(
        context,
        R.style.InAppNotificationDialogTheme
    ).setTitle(context.getString(R.string.switch_deliver_to_only_alert_dialog_description))
        .setPositiveButton(context.getString(R.string.all_purpose_confirm)) { dialog, which ->
            onConfirmClicked(onClickListener, dialog, which)
        }
        .setNegativeButton(context.getString(R.string.all_purpose_cancel), ::onDismissClicked)
        .setCancelable(false)
        .show()
}

private fun onConfirmClicked(
    onClickListener: () -> Unit,
    dialog: DialogInterface,
    which: Int
) {
    dialog.dismiss()
    onClickListener.invoke()
}

private fun onDismissClicked(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}
