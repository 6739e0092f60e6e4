/*
 * Starts three concurrent coroutines in the receiver scope, each feeding one view-model state flow
 * to its collector; all stop when that scope is cancelled.
 */
package com.zaldedex.mydeal.features.confirm_order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.collectOutputs(fragment: ConfirmOrderFragment) {
    // Error states go to the fragment's order-state dispatcher.
    launch {
        (fragment.viewModel as ConfirmOrderViewModel).errorsUiStateFlow
            .collect(OrderErrorsCollector(fragment))
    }
    launch {
        (fragment.viewModel as ConfirmOrderViewModel).edrUiStateFlow
            .collect(EdrUiStateCollector(fragment))
    }
    launch {
        (fragment.viewModel as ConfirmOrderViewModel).couponUiStateFlow
            .collect(CouponUiStateCollector(fragment))
    }
}
