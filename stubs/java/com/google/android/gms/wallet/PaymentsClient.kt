// Stand-in for play-services-wallet (not served by the registry): a billing client that is never
// ready to pay unless a test's own call says so.
package com.google.android.gms.wallet

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor(val environment: Int) {
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(readyToPay)

    companion object {
        /** Tests set this to make Google Pay report ready; it is false otherwise. */
        @JvmStatic
        var readyToPay: Boolean = false
    }
}
