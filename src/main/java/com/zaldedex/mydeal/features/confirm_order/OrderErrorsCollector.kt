/*
 * Passes each checkout-errors state from the flow to the fragment's dispatchOrderState.
 */
package com.zaldedex.mydeal.features.confirm_order

import app.edr.ui.ConfirmOrderErrorsUiState
import kotlinx.coroutines.flow.FlowCollector

internal class OrderErrorsCollector(
    private val fragment: ConfirmOrderFragment
) : FlowCollector<ConfirmOrderErrorsUiState> {
    /**
     * The flow delivers the next errors state only after this call returns.
     */
    override suspend fun emit(value: ConfirmOrderErrorsUiState) =
        ConfirmOrderFragment.dispatchOrderState(fragment, value)
}
