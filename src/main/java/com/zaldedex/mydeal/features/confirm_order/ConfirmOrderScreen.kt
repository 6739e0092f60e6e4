/*
 * Renders the checkout confirmation screen from the view model's UI state: once a checkout is
 * present, a scrolling list of error banners, address, payment, order summary and rewards sections
 * sits above a pay area that stays pinned at the bottom. User actions are forwarded to the caller
 * through callbacks; only the payment section builder is also handed the view model itself.
 * PaymentButton picks one of three layouts: a zero-balance confirm button, the Google Pay button,
 * or a generic pay button labelled by payment method. Any error in the state shows one generic
 * snackbar message, once for each distinct error value.
 */
package com.zaldedex.mydeal.features.confirm_order

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults.buttonColors
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldedex.module.common.ui.MyDealCenterAlignedAppBar
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.confirm_order.items.ErrorBanners
import com.zaldedex.mydeal.features.confirm_order.items.buildAddressItems
import com.zaldedex.mydeal.features.confirm_order.items.buildOrderSummaryItems
import com.zaldedex.mydeal.features.confirm_order.items.buildPaymentItems
import com.zaldedex.mydeal.ui.components.EveryDayReward
import com.solraren.android.compose.sessionreplay.masking.sessionReplayMask
import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton
import app.product.vo.EverydayRewardVO
import app.payment.GooglePayHelper
import kotlinx.coroutines.launch
import org.json.JSONArray
import app.theme.ColorPalette
import app.theme.TypographyProvider
import app.edr.ui.ConfirmOrderUiState

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ConfirmOrderScreen(
    model: ConfirmOrderViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onChangeAddressClicked: () -> Unit,
    onSelectPaymentMethodClicked: () -> Unit,
    onChangeBillingAddressClicked: () -> Unit,
    onPayClicked: () -> Unit,
    onGPayClicked: () -> Unit,
    onLogin: () -> Unit,
    onLinkCard: () -> Unit,
    onTooltipClicked: () -> Unit,
    onApplyCreditClicked: (Boolean) -> Unit,
    onCouponSectionClicked: () -> Unit,
    onApplyCouponClicked: (String) -> Unit,
    onClearCouponSection: () -> Unit,
    onRemoveCouponClicked: (String) -> Unit,
    onClickLinkListener: (NavLink) -> Unit,
    onEdrPointsBreakdownTooltipClicked: (EverydayRewardVO) -> Unit,
    onEDRSectionTitleClicked: () -> Unit,
    onEDRSectionOptionsClicked: () -> Unit,
    onEDRSectionApplyClicked: () -> Unit,
    onEDRSectionTooltipClicked: () -> Unit,
    onEDRSectionRemoveClicked: () -> Unit,
    onDryZoneItemClicked: (NavLink?) -> Unit,
    onDismissDryZoneItemsBanner: () -> Unit,
    onKnifeSaleErrorItemClicked: (NavLink?) -> Unit,
    onDismissKnifeSaleErrorBanner: () -> Unit,
    onDismissPostcodeMismatchBanner: () -> Unit,
    onDuplicateItemClicked: (NavLink?) -> Unit,
    onDismissDuplicateItemsBanner: () -> Unit
) {
    val uiStateFlow = model.uiStateFlow
    // collectAsState subscribes to the flow and recomposes on each emission, so every later read
    // of uiState in this function sees the latest state.
    val uiState by uiStateFlow.collectAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Remembered so the same host survives recompositions; a new host on each pass would lose any
    // snackbar that is being shown.
    val snackbarHostState = remember { SnackbarHostState() }

    // Every non-null error maps to the same generic string, whatever its kind; the check at the
    // end of this function uses the result to decide whether to show a snackbar.
    val errorMessage = if (uiState.error != null) stringResource(R.string.something_went_wrong) else ""
    // Read once so the payment section and the pay button below are built from the same payment
    // method.
    val payment = uiState.paymentMethod

    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            MyDealCenterAlignedAppBar(
                title = stringResource(R.string.title_checkout),
                navigationIcon = R.drawable.ic_close,
                onNavigationClick = onBackClick
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data -> ConfirmOrderSnackbarLambda.showSnackbar(data) }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxHeight()
                .fillMaxWidth()
                .sessionReplayMask(false)
        ) {
            // Paints the screen background behind both the list and the pay area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(id = R.color.color_background)),
            ) {
                // Copied to a local so the null check smart-casts it to Checkout; while it is
                // null, only the top bar and background are drawn, with no list and no pay button.
                val checkout = uiState.checkout
                if (checkout != null) {
                    // Weight with fill = false lets the list take only the height it needs, up to
                    // whatever remains, so a long list scrolls instead of pushing the pay area off
                    // the screen.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f, fill = false),
                        state = listState
                    ) {
                        // Added as the first item, so the banners show at the top of the list
                        // before anything is scrolled.
                        item {
                            ErrorBanners(
                                errorsUiState = uiState.errorsUiState,
                                onDryZoneItemClicked = onDryZoneItemClicked,
                                onDismissDryZoneItemsBanner = onDismissDryZoneItemsBanner,
                                onKnifeSaleErrorItemClicked = onKnifeSaleErrorItemClicked,
                                onDismissKnifeSaleErrorBanner = onDismissKnifeSaleErrorBanner,
                                onDismissPostcodeMismatchBanner = onDismissPostcodeMismatchBanner,
                                onDuplicateItemClicked = onDuplicateItemClicked,
                                onDismissDuplicateItemsBanner = onDismissDuplicateItemsBanner
                            )
                        }

                        // The build functions add their own items to this list, so the order of
                        // these calls is the order of the sections on screen.
                        buildAddressItems(
                            uiState.shippingAddress,
                            onChangeAddressClicked
                        )

                        // Receives the same coupon state as the order summary below, so both
                        // sections reflect the same coupon.
                        buildPaymentItems(
                            viewModel = model,
                            paymentMethod = payment,
                            checkout = checkout,
                            availablePaymentMethods = uiState.availablePaymentMethods,
                            billingAddress = uiState.billingAddress,
                            edrUiState = uiState.edrUiState,
                            couponUiState = uiState.couponUiState,
                            onApplyCreditClicked = onApplyCreditClicked,
                            onSelectPaymentMethodClicked = onSelectPaymentMethodClicked,
                            onChangeBillingAddressClicked = onChangeBillingAddressClicked,
                            onCouponSectionClicked = onCouponSectionClicked,
                            onApplyCouponClicked = onApplyCouponClicked,
                            onClearCouponSection = onClearCouponSection,
                            onRemoveCouponClicked = onRemoveCouponClicked,
                            onClickLinkListener = onClickLinkListener,
                            onEDRSectionTitleClicked = onEDRSectionTitleClicked,
                            onEDRSectionOptionsClicked = onEDRSectionOptionsClicked,
                            onEDRSectionApplyClicked = onEDRSectionApplyClicked,
                            onEDRSectionTooltipClicked = onEDRSectionTooltipClicked,
                            onEDRSectionRemoveClicked = onEDRSectionRemoveClicked
                        )

                        // The total shown comes from uiState.total, passed in next to the checkout
                        // rather than read from it here.
                        buildOrderSummaryItems(
                            checkout = checkout,
                            cartItems = uiState.cartItems,
                            couponState = uiState.couponUiState,
                            totalAmount = uiState.total
                        )
                        // This item is always added; when edrVO is null or has no points to
                        // redeem, it draws nothing.
                        item {
                            uiState.edrVO?.let { edr: EverydayRewardVO ->
                                if (edr.hasPointsToRedeem()) {
                                    EveryDayReward(
                                        edrVO = edr,
                                        onLogin = onLogin,
                                        onLinkCard = onLinkCard,
                                        onTooltipClicked = onTooltipClicked,
                                        onClick = onEdrPointsBreakdownTooltipClicked
                                    )
                                    // The divider is drawn only together with the reward block, so
                                    // no stray line appears when the block is hidden.
                                    HorizontalDivider(
                                        modifier = Modifier,
                                        thickness = 1.dp,
                                        color = ColorPalette.lightGrey
                                    )
                                }
                            }
                        }
                    }

                    // Placed in the Column rather than the LazyColumn, so it stays fixed below the
                    // list and does not scroll.
                    PaymentButton(
                        uiState = uiState,
                        checkout = checkout,
                        paymentMethod = payment,
                        onPayClicked = onPayClicked,
                        onGPayClicked = onGPayClicked
                    )
                }
            }
        }
    }

    // Because the effect itself is inside this condition, it leaves composition when the error
    // clears, and a snackbar it is still showing is cancelled with it.
    if (errorMessage.isNotEmpty()) {
        // The effect is keyed on the error, so the snackbar is shown once per error rather than
        // on every composition.
        LaunchedEffect(uiState.error) {
            // showSnackbar suspends until the snackbar is dismissed or times out; a new error
            // value restarts the effect with the new message.
            snackbarHostState.showSnackbar(errorMessage)
        }
    }
}

/**
 * Builds the bottom pay area; the shadow and white background set it apart from the list above.
 * With a zero cart it shows a notice and a confirm button, whatever the payment method. Otherwise
 * Google Pay gets its own branded button and every other method gets a standard button whose label
 * names the method where one is known.
 */
@Composable
private fun PaymentButton(
    uiState: ConfirmOrderUiState,
    checkout: Checkout,
    paymentMethod: PaymentMethod,
    onPayClicked: () -> Unit,
    onGPayClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .shadow(elevation = 16.dp, ambientColor = Color.Black, spotColor = Color.Black)
            .background(Color.White),
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // Active colours only when the pay button is both enabled and clickable
        val colors = if (uiState.isPaymentEnabled && uiState.isPayButtonClickable) {
            // Active colours: orange with white text.
            buttonColors(
                containerColor = ColorPalette.orange,
                contentColor = Color.White,
                disabledContainerColor = ColorPalette.lightGrey,
                disabledContentColor = ColorPalette.charcoal
            )
        } else {
            // Both buttons below pass enabled = true, so their disabled colours are never used;
            // the grey look comes from using this second set as the normal colours, and a tap
            // still calls onPayClicked.
            buttonColors(
                containerColor = ColorPalette.lightGrey,
                contentColor = ColorPalette.darkGrey,
                disabledContainerColor = ColorPalette.lightGrey,
                disabledContentColor = ColorPalette.darkGrey
            )
        }

        // A zero cart takes this branch before the payment method is checked, so even with Google
        // Pay selected the user sees a plain confirm button.
        if (checkout.isZeroCart) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.confirm_order_zero_balance_confirm_order),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyProvider.getTypography().body
            )

            // Gap between the single-line, ellipsized notice and the confirm button.
            Spacer(modifier = Modifier.height(16.dp))

            // Full-width, 48 dp tall with 16 dp side padding; the same sizing is used for the
            // generic pay button below.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(start = 16.dp, end = 16.dp),
                enabled = true,
                colors = colors,
                onClick = onPayClicked
            ) {
                // Label for the zero-balance case, used whatever payment method is selected.
                Text(text = stringResource(R.string.confirm))
            }
        } else {
            // Google Pay is drawn with the library's PayButton rather than the app's own Button,
            // so the colours chosen above do not apply to it.
            if (paymentMethod is PaymentMethod.GooglePay) {
                // PayButton takes the allowed methods as a JSON array string; here the array holds
                // the single card method built by GooglePayHelper.
                val allowedPaymentMethods =
                    JSONArray().put(GooglePayHelper.buildCardPaymentMethod()).toString()

                // Only this button checks isPayButtonClickable before calling back;
                // isPaymentEnabled is not checked on this path.
                PayButton(
                    onClick = {
                        if (uiState.isPayButtonClickable) {
                            onGPayClicked()
                        }
                    },
                    allowedPaymentMethods = allowedPaymentMethods,
                    modifier = Modifier.fillMaxWidth(),
                    type = ButtonType.Pay
                )
            } else {
                // Used for every non-Google-Pay method when the cart is not zero.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        ),
                    enabled = true,
                    colors = colors,
                    onClick = onPayClicked
                ) {
                    // The label names the method for the PayPal variants, ZipPay and AfterPay;
                    // Paypal and ExistingPaypal share one label, and every other subtype falls
                    // back to the plain confirm text.
                    when (paymentMethod) {
                        is PaymentMethod.Paypal, is PaymentMethod.ExistingPaypal ->
                            Text(
                                text = stringResource(
                                    R.string.pay_with,
                                    stringResource(R.string.paypal)
                                )
                            )
                        is PaymentMethod.PaypalPi4 ->
                            Text(
                                text = stringResource(
                                    R.string.pay_with,
                                    stringResource(R.string.paypalpi4)
                                )
                            )
                        is PaymentMethod.ZipPay ->
                            Text(
                                text = stringResource(
                                    R.string.pay_with,
                                    stringResource(R.string.zippay)
                                )
                            )
                        is PaymentMethod.AfterPay ->
                            Text(
                                text = stringResource(
                                    R.string.pay_with,
                                    stringResource(R.string.afterpay)
                                )
                            )
                        else -> Text(text = stringResource(R.string.confirm))
                    }
                }
            }
        }

        // Matches the 16 dp top spacer, keeping the button away from the bottom edge.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
