/*
 * Builds the payment part of an order-confirmation list in Compose. buildPaymentItems adds one
 * lazy-list item: a header with an optional change link, a payment row chosen by the PaymentMethod
 * subtype, then billing address, store credit, the EDR section and the coupon section, in that
 * fixed order. The helper composables only draw and pass clicks to the lambdas they are given.
 * Selection and applied state come from the Checkout, EdrUiState and CouponUiState values the
 * caller supplies, so a row changes only when the caller supplies new values. Each element sets
 * its own sessionReplayMask flag.
 */
package com.zaldedex.mydeal.features.confirm_order.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.util.isAmex
import app.util.isMastercard
import app.util.isUnionPay
import app.util.isVisa
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel
import com.zaldedex.mydeal.features.confirm_order.state.CouponSectionState
import com.zaldedex.mydeal.features.confirm_order.state.EdrSectionState
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.solraren.android.compose.sessionreplay.masking.sessionReplayMask
import app.util2.formatScale
import java.math.BigDecimal
import app.epoxy.models.LogoType
import com.zaldedex.module.common.ui.theme.AppTheme
import app.theme.ColorPalette
import app.edr.ui.CouponUiState
import app.edr.ui.EdrUiState

/**
 * Shows the billing address as one sentence that ends in a bold orange change label. The click
 * modifier is on the whole Text, so tapping anywhere in the address calls
 * onChangeBillingAddressClicked, not only the label.
 */
@Composable
fun BillingAddress(
    address: Address,
    onChangeBillingAddressClicked: () -> Unit,
) {
    // The parts are listed in display order. The name line and the city/state/postcode line go
    // through format resources, while the company and both address lines are taken from the
    // Address as they are.
    val addressStrings: List<String> =
        listOf(
            stringResource(
                R.string.confirm_order_address_phone_format,
                address.firstName, address.lastName,
            ),
            address.companyName,
            address.addressLine1,
            address.addressLine2,
            stringResource(
                R.string.confirm_order_address_city_state_postcode_format,
                address.suburb, address.state, address.postCode,
            ),
        )

    // Blank parts are dropped before joining, so a missing company or second address line leaves
    // no doubled separator. For example, ["Jo Lee", "", "1 Main St", "", "Town NSW 2000"] becomes
    // "Jo Lee, 1 Main St, Town NSW 2000".
    val addressValue = addressStrings.filter { it.isNotBlank() }.joinToString(", ")

    val annotatedString = buildAnnotatedString {
        // The joined address is placed into the confirm_order_error_no_billing resource, and a
        // plain space then separates it from the styled label.
        append(stringResource(R.string.confirm_order_error_no_billing, addressValue))
        append(" ")
        // Only the change label gets this span. The address text keeps the black body style set on
        // the Text below.
        withStyle(
            style = SpanStyle(
                color = ColorPalette.orange,
                fontWeight = FontWeight.Bold,
            )
        ) {
            append(stringResource(R.string.confirm_order_change))
        }
    }

    Text(
        text = annotatedString,
        style = AppTheme.typography.body.copy(
            color = Color.Black,
        ),
        textAlign = TextAlign.Start,
        modifier = Modifier
            .padding(start = 16.dp)
            .sessionReplayMask(false)
            .clickable { onChangeBillingAddressClicked() },
    )
}

/**
 * Draws a saved card as a brand logo followed by its last four digits, in a full-width row with a
 * 16dp leading gap.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CreditCardPaymentMethod(
    paymentMethod: PaymentMethod.ExistingCreditCard,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(modifier = Modifier.width(16.dp))

        // The brand checks run in order and the first match wins. The value 0 marks an
        // unrecognised brand, and the branch below reads it as the signal to load cardImageUrl
        // instead of a bundled drawable.
        val res = when {
            paymentMethod.cardType.isMastercard() ->
                R.drawable.ic_mc_logo

            paymentMethod.cardType.isVisa() ->
                R.drawable.ic_visa_logo

            paymentMethod.cardType.isAmex() ->
                R.drawable.ic_amex_logo

            paymentMethod.cardType.isUnionPay() ->
                R.drawable.ic_unionpay_logo

            else ->
                0
        }

        // Glide shows default_product both while loading and when the URL fails. The 16dp-high
        // image slot is therefore filled even for an unknown brand with a bad URL.
        if (res == 0) {
            GlideImage(
                model = paymentMethod.cardImageUrl,
                contentDescription = "deal image",
                modifier = Modifier
                    .height(16.dp)
                    .sessionReplayMask(false),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.default_product),
                failure = placeholder(R.drawable.default_product),
            )
        } else {
            // Bundled brand logos are drawn at 16dp height, the same as the Glide image.
            Image(
                painterResource(res),
                null,
                modifier = Modifier
                    .height(16.dp)
                    .sessionReplayMask(false),
            )
        }

        // The number is trimmed and then takeLast(4) keeps at most four characters. A number
        // shorter than four shows in full, and an empty one gives an empty suffix. weight(1f)
        // gives the text all width left after the logo.
        Text(
            stringResource(
                R.string.payment_method_credit_card_display,
                paymentMethod.cardNumber.trim().takeLast(4),
            ),
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .sessionReplayMask(true),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.caption.copy(
                color = Color.Black,
                fontWeight = FontWeight.SemiBold,
            ),
        )
    }
}

/**
 * Store-credit toggle row. The icon shows the current isCreditApplied value, and a tap asks for
 * the opposite value.
 */
@Composable
fun CreditItem(
    checkout: Checkout,
    onApplyCreditClicked: (Boolean) -> Unit,
) {
    // BigDecimal.valueOf on the Double goes through its decimal string form, so 12.5 stays 12.5
    // rather than a long binary expansion before formatting.
    val amount = BigDecimal.valueOf(checkout.creditAvailableAmount).formatScale(stripTrailingZeros = false)

    Row(
        modifier = Modifier
            .padding(start = 16.dp)
            .sessionReplayMask(false)
            .clickable {
                // The row never flips state itself. It passes !isCreditApplied to the callback, so
                // the check icon only changes once the caller supplies a Checkout with the new
                // value.
                onApplyCreditClicked(!checkout.isCreditApplied)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ic_check_circle_2 is shown when credit is applied and ic_unselected otherwise, both at a
        // fixed 24dp.
        Image(
            painter =
            if (checkout.isCreditApplied)
                painterResource(R.drawable.ic_check_circle_2)
            else
                painterResource(R.drawable.ic_unselected),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.confirm_order_apply_credit_amount, amount),
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * A fixed row showing a plus icon and the new-credit-card label. It has no click modifier and
 * takes no parameters.
 */
@Composable
fun NewCreditCardPaymentItem() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .sessionReplayMask(false)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon and text are each centred vertically inside the row. The text takes the
        // remaining width after the 16dp spacer.
        Image(
            painterResource(R.drawable.ic_plus),
            null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.payment_method_new_credit_card),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.caption,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
        )
    }
}

/**
 * Draws a wallet or pay-later method as a logo, a label, or both, chosen by subtype.
 */
@Composable
fun OtherPaymentItem(
    method: PaymentMethod,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding((if (method is PaymentMethod.GooglePay) 4 else 16).dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Only a saved PayPal account shows an account identifier, its email. This flag is also
        // the masking value passed to the text below.
        val displayExternalAccountIdentifier =
            method is PaymentMethod.ExistingPaypal

        // Each branch pairs a drawable with a label. A drawable of 0 means no logo, and an empty
        // label means no text. For example, ExistingPaypal gives the PayPal logo plus its email,
        // while an unmatched subtype gives no logo and the generic payment_method_other text.
        val res = when {
            method is PaymentMethod.Paypal ->
                Pair(R.drawable.ic_paypal_and_accepted_cards, "")

            method is PaymentMethod.ExistingPaypal ->
                Pair(R.drawable.ic_paypal_and_accepted_cards, method.email)

            method is PaymentMethod.ZipPay ->
                Pair(R.drawable.ic_zip_logo, "")

            method is PaymentMethod.AfterPay ->
                Pair(R.drawable.ic_afterpay_logo, "")

            method is PaymentMethod.PaypalPi4 ->
                Pair(R.drawable.ic_paypal_pigeon_and_accepted_cards, "")

            method is PaymentMethod.GooglePay ->
                Pair(R.drawable.ic_googlepay, "")

            else ->
                Pair(
                    0,
                    stringResource(R.string.payment_method_other),
                )
        }

        // The logo and its trailing spacer are skipped together, so the fallback label starts
        // right at the row padding with no gap.
        if (res.first != 0) {
            // Logos are drawn 64dp wide and centred vertically. Their height follows the drawable.
            Image(
                painterResource(res.first),
                null,
                modifier = Modifier
                    .sessionReplayMask(true)
                    .width(64.dp)
                    .align(Alignment.CenterVertically),
            )

            Spacer(modifier = Modifier.width(16.dp))
        }

        // Methods with an empty label, such as Paypal or Google Pay, show only the logo. A saved
        // PayPal account with an empty email also shows no text.
        if (res.second.isNotEmpty()) {
            Text(
                res.second,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .sessionReplayMask(displayExternalAccountIdentifier),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.caption.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}

/**
 * Prompt shown when no payment method is chosen: a card icon, a label that opens the method
 * picker, and below them the logos of accepted methods.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectPaymentMethod(
    logoTypeList: List<LogoType>,
    onSelectPaymentMethodClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().sessionReplayMask(false),
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painterResource(R.drawable.ic_credit_card_2),
            null,
            colorFilter = ColorFilter.tint(colorResource(R.color.color_1c1c1e)),
            modifier = Modifier
                .padding(start = 16.dp).clickable { },
        )

        // The label takes the remaining width, and only this Text calls
        // onSelectPaymentMethodClicked.
        Text(
            stringResource(R.string.payment_choose_a_payment),
            style = AppTheme.typography.caption.copy(color = colorResource(R.color.color_1c1c1e)),
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    onSelectPaymentMethodClicked()
                },
        )
    }

    // FlowRow wraps the logos onto new lines when they exceed the width. The 40dp start padding
    // indents them relative to the 16dp-padded icon row above.
    FlowRow(
        modifier = Modifier
            .padding(start = 40.dp, top = 16.dp),
    ) {
        // Draws one 28dp-high image per LogoType, in list order. An empty list leaves an empty
        // FlowRow with only its top padding.
        logoTypeList.forEach {
            Image(
                painterResource(it.iconRes),
                null,
                modifier = Modifier
                    .height(28.dp)
                    .align(Alignment.CenterVertically),
            )
        }
    }
}

/**
 * Adds the whole payment section as a single lazy-list item, so it recomposes and scrolls as one
 * block. Each callback is passed unchanged to the composable that owns the matching control, and
 * viewModel is only forwarded to the coupon composables.
 */
fun LazyListScope.buildPaymentItems(
    viewModel: ConfirmOrderViewModel,
    paymentMethod: PaymentMethod,
    checkout: Checkout,
    availablePaymentMethods: List<LogoType>,
    billingAddress: Address,
    edrUiState: EdrUiState?,
    couponUiState: CouponUiState?,
    onApplyCreditClicked: (Boolean) -> Unit,
    onSelectPaymentMethodClicked: () -> Unit,
    onChangeBillingAddressClicked: () -> Unit,
    onCouponSectionClicked: () -> Unit,
    onApplyCouponClicked: (String) -> Unit,
    onClearCouponSection: () -> Unit,
    onRemoveCouponClicked: (String) -> Unit,
    onClickLinkListener: (NavLink) -> Unit,
    onEDRSectionTitleClicked: () -> Unit,
    onEDRSectionOptionsClicked: () -> Unit,
    onEDRSectionApplyClicked: () -> Unit,
    onEDRSectionTooltipClicked: () -> Unit,
    onEDRSectionRemoveClicked: () -> Unit,
) {
    // Payment details ui
    item {
        // Header row. The title has the section background and a weight of 1, so the optional
        // change link sits at the end without a background.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The title is limited to one line with an ellipsis, so a long translation cannot push
            // the change link out of the row.
            Text(
                stringResource(R.string.payment_payment_details),
                modifier = Modifier
                    .weight(1f)
                    .background(colorResource(R.color.section_header_background))
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp, bottom = 8.dp),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body,
            )

            // The change link appears only when a method is chosen and the cart is not zero-value.
            // Otherwise selection goes through the SelectPaymentMethod prompt, or is not offered
            // at all for a zero cart.
            if (paymentMethod != PaymentMethod.None &&
                !checkout.isZeroCart
            ) {
                Text(
                    text = stringResource(R.string.confirm_order_change),
                    modifier = Modifier
                        .padding(top = 16.dp, start = 16.dp, end = 16.dp, bottom = 8.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            onSelectPaymentMethodClicked()
                        },
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.body.copy(
                        color = colorResource(R.color.color_1c1c1e),
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
        }

        // White column that holds every body row below the header. Each present row adds its own
        // top spacer.
        Column(
            modifier =
            Modifier
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For a zero-value cart no payment row is drawn, and the billing address below is
            // hidden by the same flag. Only credit, EDR and coupon rows can still appear.
            if (!checkout.isZeroCart) {
                // Any subtype not listed below, including None, falls to the else branch and shows
                // the picker prompt with the available logos.
                when {
                    // Existing credit card
                    paymentMethod is PaymentMethod.ExistingCreditCard -> {
                        Spacer(modifier = Modifier.height(16.dp))
                        // The saved-card row gets a 16dp spacer here because it has no top padding
                        // of its own. The new-card row already has 16dp of top padding.
                        CreditCardPaymentMethod(paymentMethod)
                    }

                    // New credit card
                    paymentMethod is PaymentMethod.CreditCard -> {
                        NewCreditCardPaymentItem()
                    }

                    // Paypal, Zip, Afterpay and Google Pay
                    paymentMethod is PaymentMethod.Paypal ||
                        paymentMethod is PaymentMethod.ExistingPaypal ||
                        paymentMethod is PaymentMethod.ZipPay ||
                        paymentMethod is PaymentMethod.AfterPay ||
                        paymentMethod is PaymentMethod.PaypalPi4 ||
                        paymentMethod is PaymentMethod.GooglePay -> {
                        OtherPaymentItem(paymentMethod)
                    }

                    // No Payment Method
                    else -> {
                        Spacer(modifier = Modifier.height(16.dp))
                        SelectPaymentMethod(availablePaymentMethods, onSelectPaymentMethodClicked)
                    }
                }
            }

            // Billing address
            if (paymentMethod !is PaymentMethod.None && !checkout.isZeroCart) {
                Spacer(modifier = Modifier.height(16.dp))
                BillingAddress(billingAddress, onChangeBillingAddressClicked)
            }

            // The credit row appears only for a positive amount; 0.0 or a negative amount hides it
            // along with the divider after it.
            if (checkout.creditAvailableAmount > 0.0) {
                Spacer(modifier = Modifier.height(16.dp))
                CreditItem(
                    checkout = checkout,
                    onApplyCreditClicked = onApplyCreditClicked,
                )

                // The divider after the credit row is skipped only when EDR is COLLAPSED or GONE.
                // When edrUiState is null, both comparisons are null !== value, which is true, so
                // a null EDR state still gets this divider.
                if (edrUiState?.state !== EdrSectionState.COLLAPSED &&
                    edrUiState?.state !== EdrSectionState.GONE
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = ColorPalette.lightGrey,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    )
                }
            }

            // The four state checks are separate ifs, but state holds one value, so at most one
            // EDR composable is drawn. GONE, or any other state, draws none.
            edrUiState?.also { edrUiState ->
                if (edrUiState.state == EdrSectionState.EXPANDED) {
                    Spacer(modifier = Modifier.height(16.dp))
                    EDRSectionExpandedItem(
                        uiState = edrUiState,
                        onEDRSectionTitleClicked = onEDRSectionTitleClicked,
                        onEDRSectionOptionsClicked = onEDRSectionOptionsClicked,
                        onEDRSectionApplyClicked = onEDRSectionApplyClicked,
                        onEDRSectionTooltipClicked = onEDRSectionTooltipClicked,
                    )
                }

                if (edrUiState.state === EdrSectionState.COLLAPSED) {
                    Spacer(modifier = Modifier.height(16.dp))
                    EDRSectionCollapsedItem(
                        onEDRSectionTitleClicked = onEDRSectionTitleClicked,
                    )
                }

                if (edrUiState.state === EdrSectionState.APPLIED) {
                    Spacer(modifier = Modifier.height(16.dp))
                    EDRSectionAppliedItem(
                        uiState = edrUiState,
                        onEDRSectionRemoveClicked = onEDRSectionRemoveClicked,
                    )
                }

                if (edrUiState.state === EdrSectionState.INELIGIBLE) {
                    Spacer(modifier = Modifier.height(16.dp))
                    EDRSectionErrorItem(
                        onEDRSectionTooltipClicked = onEDRSectionTooltipClicked,
                    )
                }

                // edrUiState is already non-null inside the outer also, so this block always runs.
                // return@also leaves only this lambda, and the coupon section still follows.
                edrUiState?.also {
                    // The closing divider is skipped only when EDR is COLLAPSED or GONE and there
                    // is no credit. For example, COLLAPSED with 5.0 credit still gets it,
                    // COLLAPSED with 0.0 does not, and EXPANDED always does.
                    if ((
                            it.state === EdrSectionState.COLLAPSED ||
                                it.state === EdrSectionState.GONE
                            ) &&
                        checkout.creditAvailableAmount <= 0.0
                    ) {
                        return@also
                    } else {
                        Spacer(modifier = Modifier.height(16.dp))
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = ColorPalette.lightGrey,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                        )
                    }
                }
            }

            // Display coupons item
            couponUiState?.also {
                // The coupon section renders only when couponUiState is non-null, with a 16dp gap
                // before either variant.
                Spacer(modifier = Modifier.height(16.dp))
                // APPLIED shows the applied-coupon view with its remove callback. Every other
                // section state falls to AddCoupon, which receives the section-click, apply and
                // clear callbacks instead.
                if (it.sectionState === CouponSectionState.APPLIED) {
                    CouponApplied(
                        viewModel = viewModel,
                        couponUiState = it,
                        onRemoveCouponClicked = onRemoveCouponClicked,
                        onClickLinkListener = onClickLinkListener,
                    )
                } else {
                    AddCoupon(
                        viewModel = viewModel,
                        couponUiState = it,
                        onCouponSectionClicked = onCouponSectionClicked,
                        onApplyCouponClicked = onApplyCouponClicked,
                        onClearCouponSection = onClearCouponSection,
                        onClickLinkListener = onClickLinkListener,
                    )
                }
            }
        }
    }
}
