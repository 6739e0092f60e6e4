/*
 * Shows a points breakdown for an EverydayRewardVO in the fragment's error dialog, built from two
 * formatted strings.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.mydeal.R
import app.product.vo.EverydayRewardVO

internal class ShowEdrPointsBreakdownAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function1<EverydayRewardVO, Unit> {
  override fun invoke(
    edr: EverydayRewardVO
  ) {
    // String resource formatted with the reward points
    val message: kotlin.String = fragment.getString(2131952029,
        edr.points.toString())
    // Base points are passed first and bonus points second, so this order must match the
    // placeholders in the string resource.
    val productsText: kotlin.String = fragment.getString(R.string.edr_options_toggle_button_text,
        edr.edrBasePoints, edr.edrBonusPoints)
    fragment.dispatchErrorDialog(message, productsText)
  }
}
