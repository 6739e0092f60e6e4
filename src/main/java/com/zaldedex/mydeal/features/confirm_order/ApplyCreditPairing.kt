/*
 * Binds a fixed ApplyCredit and, for each Checkout passed in, returns a Pair with that ApplyCredit
 * first and the checkout second.
 */
package com.zaldedex.mydeal.features.confirm_order

import app.checkout3.ApplyCredit
import com.zaldedex.module.domain.features.checkout.Checkout

internal class ApplyCreditPairing(private val applyCredit: ApplyCredit) :
    Function1<Checkout, Pair<ApplyCredit, Checkout>> {

    override operator fun invoke(checkout: Checkout) = Pair<ApplyCredit, Checkout>(applyCredit, checkout)
}
