package com.zaldedex.mydeal.features.confirm_order

import android.view.View
import androidx.compose.runtime.Composable

/**
 * Wires each ConfirmOrderScreen callback to an action that holds the fragment. Only the checkout
 * navigation action also receives the view. Shipping-select navigation is bound to NoOpAction, so
 * that event does nothing.
 */
internal class ConfirmOrderContent(
    private val fragment: ConfirmOrderFragment,
    private val view: View,
) {
    /**
     * Nothing here is remembered, so each recomposition builds new action instances for every
     * callback.
     */
    @Composable
    fun Content() {
        // This cast throws ClassCastException if the fragment's viewModel is any other type.
        ConfirmOrderScreen(
            viewModel = fragment.viewModel as ConfirmOrderViewModel,
            onNavigateToCheckout = ConfirmOrderAction1(view, fragment),
            onNavigateUp = ConfirmOrderAction2(fragment),
            onLoginClick = ConfirmOrderAction3(fragment),
            onCheckoutInitFailed = ConfirmOrderAction4(fragment),
            onLoadShippingOptions = ConfirmOrderAction5(fragment),
            onResolveNextScreen = ResolveNextScreenAction(fragment),
            onNavigateToShippingSelect = NoOpAction,
            onCheckoutNavigation = TrackNavigationAndLinkEdrAction(fragment),
            onShowEdrTooltip = ShowEdrTooltipAction(fragment),
            onApplyCoupon = ConfirmOrderAction10(fragment),
            onRemoveCoupon = ConfirmOrderAction11(fragment),
            onNavigateToOrdersReferral = ConfirmOrderAction12(fragment),
            onUnlink = ConfirmOrderAction13(fragment),
            onProceedCtaClick = ConfirmOrderAction14(fragment),
            onNotNowCtaClick = ConfirmOrderAction15(fragment),
            onAddEdrSuccess = ConfirmOrderAction16(fragment),
            onAddEdrError = ConfirmOrderAction17(fragment),
            onShippingProtection18 = ConfirmOrderAction18(fragment),
            onShippingProtection19 = ConfirmOrderAction19(fragment),
            onShippingProtection20 = ConfirmOrderAction20(fragment),
            onShippingProtection21 = ConfirmOrderAction21(fragment),
            onShippingProtection22 = ConfirmOrderAction22(fragment),
            onShippingProtection23 = ConfirmOrderAction23(fragment),
            onShippingProtection24 = ConfirmOrderAction24(fragment),
            onSpotCouponSuccess = ConfirmOrderAction25(fragment),
            onSpotCouponError = ConfirmOrderAction26(fragment),
            onItemTapped = ConfirmOrderAction27(fragment),
            onLoginWithAuth0 = ConfirmOrderAction28(fragment),
        )
    }
}
