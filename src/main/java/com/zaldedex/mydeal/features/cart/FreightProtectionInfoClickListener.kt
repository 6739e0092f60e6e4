/*
 * When invoked with a dialog, opens the freight-protection help page in the in-app web view,
 * taking the URL from a string resource through the fragment.
 */
package com.zaldedex.mydeal.features.cart

import android.content.Context
import android.content.DialogInterface
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.MyDealWebViewActivity

class FreightProtectionInfoClickListener(
    private val context: Context,
    private val fragment: CartFragment
) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        openFreightProtectionHelp(dialog)
    }

    private fun openFreightProtectionHelp(dialog: DialogInterface) {
        val url = fragment.getString(R.string.cart_freight_protection_help_url)
        MyDealWebViewActivity.start(context, url)
    }
}
