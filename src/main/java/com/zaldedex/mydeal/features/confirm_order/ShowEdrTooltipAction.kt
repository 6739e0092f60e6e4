/*
 * Shows the Edr tooltip text; the string is read from the fragment's resources on each click.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.mydeal.R

internal class ShowEdrTooltipAction(
    private val fragment: ConfirmOrderFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showTooltip(
            text = fragment.getString(R.string.edr_tooltip_content_txt),
        )
    }
}
