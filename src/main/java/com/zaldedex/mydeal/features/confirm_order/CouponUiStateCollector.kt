/*
 * Sends every coupon state from the flow to the fragment's dispatchCouponState.
 */
package com.zaldedex.mydeal.features.confirm_order

import app.edr.ui.CouponUiState
import kotlinx.coroutines.flow.FlowCollector

internal class CouponUiStateCollector(
    private val fragment: ConfirmOrderFragment
) : FlowCollector<CouponUiState> {
    /**
     * The flow waits for this call before it sends the next value.
     */
    override suspend fun emit(value: CouponUiState) =
        ConfirmOrderFragment.dispatchCouponState(fragment, value)
}
