package com.zaldedex.mydeal.features.productdetails

import vg.b_2

internal object CartDetailsSubscriber : (b_2) -> Unit {
    /**
     * The b_2 received is neither kept nor disposed here.
     */
    override fun invoke(disposable: b_2) {
        // Nothing to do here.
    }
}
