/*
 * Writes each Edr state it receives back into the fragment's view model through setEdrUiState, one
 * value per emit call.
 */
package com.zaldedex.mydeal.features.confirm_order

import app.edr.ui.EdrUiState
import kotlinx.coroutines.flow.FlowCollector

internal class EdrUiStateCollector(private val fragment: ConfirmOrderFragment) :
    FlowCollector<EdrUiState> {
    override suspend fun emit(value: EdrUiState) {
        (fragment.viewModel as ConfirmOrderViewModel).setEdrUiState(value)
    }
}
