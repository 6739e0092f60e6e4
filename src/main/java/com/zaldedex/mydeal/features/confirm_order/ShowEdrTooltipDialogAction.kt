/*
 * Shows the Edr tooltip text in the fragment's error dialog, passing only the named message
 * argument.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.mydeal.R

internal class ShowEdrTooltipDialogAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    fragment.dispatchErrorDialog(message = fragment.getString(R.string.edr_tooltip_content_txt))
  }
}
