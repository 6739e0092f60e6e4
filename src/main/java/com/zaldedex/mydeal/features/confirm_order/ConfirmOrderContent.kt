/*
 * Builds the checkout screen by handing the view model and one callback object per user event to
 * ConfirmOrderScreen. Each callback keeps the fragment so it can reach the view model and
 * navigation when it fires.
 */
package com.zaldedex.mydeal.features.confirm_order

import android.view.View
import androidx.compose.runtime.Composable

/**
 * The view is passed only to the back-click action; every other action needs just the fragment.
 */
internal class ConfirmOrderContent(
    private val fragment: ConfirmOrderFragment,
    private val view: View,
) {
    @Composable
    fun Content() {
        // New action objects are built each time Content runs. The login callback is NoOpAction,
        // so login taps do nothing here. Pay uses ResolveNextScreenOnPayAction, but GPay uses the
        // plain ResolveNextScreenAction.
        ConfirmOrderScreen(
            model = fragment.viewModel as ConfirmOrderViewModel,
            onBackClick = AnimateAndPopBackStackAction(view, fragment),
            onChangeAddressClicked = DispatchShippingScreenAction(fragment),
            onSelectPaymentMethodClicked = DispatchPaymentDetailsAction(fragment),
            onChangeBillingAddressClicked = DispatchBillingAction(fragment),
            onPayClicked = ResolveNextScreenOnPayAction(fragment),
            onGPayClicked = ResolveNextScreenAction(fragment),
            onLogin = NoOpAction,
            onLinkCard = TrackNavigationAndLinkEdrAction(fragment),
            onTooltipClicked = ShowEdrTooltipAction(fragment),
            onApplyCreditClicked = ApplyCreditAction(fragment),
            onCouponSectionClicked = ToggleCouponSectionAction(fragment),
            onApplyCouponClicked = RequestDiscountAction(fragment),
            onClearCouponSection = ClearCouponInputAction(fragment),
            onRemoveCouponClicked = RemoveDiscountAction(fragment),
            onClickLinkListener = OpenCategoryListingAction(fragment),
            onEdrPointsBreakdownTooltipClicked = ShowEdrPointsBreakdownAction(fragment),
            onEDRSectionTitleClicked = ToggleEdrSectionAction(fragment),
            onEDRSectionOptionsClicked = DispatchEdrOptionsAction(fragment),
            onEDRSectionApplyClicked = ApplyFirstEdrDiscountAction(fragment),
            onEDRSectionTooltipClicked = ShowEdrTooltipDialogAction(fragment),
            onEDRSectionRemoveClicked = RemoveEdrDiscountAction(fragment),
            onDryZoneItemClicked = OpenDryZoneItemAction(fragment),
            onDismissDryZoneItemsBanner = ClearBlockKnifeErrorAction(fragment),
            onKnifeSaleErrorItemClicked = OpenKnifeSaleErrorItemAction(fragment),
            onDismissKnifeSaleErrorBanner = ClearEdrErrorAction(fragment),
            onDismissPostcodeMismatchBanner = ClearPostcodeErrorAction(fragment),
            onDuplicateItemClicked = OpenDuplicateItemAction(fragment),
            onDismissDuplicateItemsBanner = ClearDuplicateAndErrorsAction(fragment),
        )
    }
}
