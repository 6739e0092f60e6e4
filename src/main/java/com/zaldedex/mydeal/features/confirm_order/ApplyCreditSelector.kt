/*
 * Takes a Pair shaped like the one ApplyCreditPairing builds and returns only its ApplyCredit,
 * discarding the checkout.
 */
package com.zaldedex.mydeal.features.confirm_order

import app.checkout3.ApplyCredit
import com.zaldedex.module.domain.features.checkout.Checkout

internal class ApplyCreditSelector : (Pair<ApplyCredit, Checkout>) -> ApplyCredit {

    override operator fun invoke(pair: Pair<ApplyCredit, Checkout>): ApplyCredit {
        return pair.first
    }
}
