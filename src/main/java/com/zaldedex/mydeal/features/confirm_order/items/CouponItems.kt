/*
 * Renders the coupon part of the order confirmation screen in two forms: AddCoupon for entering a
 * code and CouponApplied for a code already in effect. AddCoupon always shows the icon-and-prompt
 * row, and only when the section state is EXPANDED does it add a text field, built by the private
 * ApplyCouponTextField, plus an apply action. The typed text lives in a BaseTextFieldState that
 * both the field and the apply action read, so the apply callback receives exactly what the field
 * shows. Messages in CouponUiState.message are drawn as plain text or as annotated text built by
 * the view model. Tapping an annotated span finds the matching argument and passes its NavLink to
 * the caller, and every other action also goes out through callbacks.
 */
package com.zaldedex.mydeal.features.confirm_order.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.ui.components.MyDealOutlinedTextFieldWithSupport
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel
import com.zaldedex.mydeal.features.confirm_order.state.CouponSectionState
import app.edr.ui.CouponUiState
import textfield.BaseTextFieldState
import app.checkout3.Message
import textfield.WidthValue
import app.theme.ColorPalette
import app.theme.TypographyProvider

/**
 * Draws the prompt row and, when expanded, the entry field with its apply action. Tapping the icon
 * or the prompt text calls onCouponSectionClicked. Expanding or collapsing is decided only by
 * couponUiState.sectionState, which this function reads but never changes.
 */
@Composable
fun AddCoupon(
    viewModel: ConfirmOrderViewModel,
    couponUiState: CouponUiState,
    onCouponSectionClicked: () -> Unit,
    onApplyCouponClicked: (String) -> Unit,
    onClearCouponSection: () -> Unit,
    onClickLinkListener: (NavLink) -> Unit
) {
    // Keyed on appliedCouponCode, so a new applied code builds a fresh state whose text starts as
    // that code. Any unsent typing is dropped when the key changes, and it is kept across
    // recompositions while the key stays the same.
    val couponFormFieldState = remember(couponUiState.appliedCouponCode) {
        // The validator marks the field invalid when its text is blank, and ApplyCouponTextField
        // shows that only after the field has been focused. maxLength 100 is the cap enforced in
        // the field's onValueChange.
        BaseTextFieldState(
            labelStringRes = R.string.confirm_order_coupon_code_hint,
            placeholderStringRes = R.string.confirm_order_coupon_code_hint,
            value = mutableStateOf(couponUiState.appliedCouponCode),
            maxLength = 100,
            validator = viewModel::isNotBlank,
            errorMessageStringRes = { 0 },
            onValueChange = { }
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.size(16.dp))

            // The icon and the text beside it share the same click handler, so either one toggles
            // the section.
            Image(
                painter = painterResource(id = R.drawable.ic_icons_coupon),
                modifier = Modifier
                    .size(24.dp, 24.dp)
                    .clickable(
                        onClick = {
                            onCouponSectionClicked()
                        }
                    ),
                colorFilter = ColorFilter.tint(color = ColorPalette.charcoal),
                contentDescription = null
            )

            Spacer(modifier = Modifier.size(8.dp))

            // Kept to one unwrapped, clipped line, so a long translation is cut off instead of
            // pushing the layout down.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            onCouponSectionClicked()
                        }
                    ),
                text = stringResource(id = R.string.confirm_order_add_coupon),
                style = TypographyProvider.getTypography().body.copy(color = ColorPalette.orange),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1
            )
        }

        // Every state other than EXPANDED falls to the else branch and keeps only a 16dp gap below
        // the prompt.
        if (couponUiState.sectionState == CouponSectionState.EXPANDED) {
            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.wrapContentSize()
            ) {
                // The 48dp indent, 16dp spacer plus 24dp icon plus 8dp gap, lines the field up
                // under the prompt text.
                Spacer(modifier = Modifier.size(48.dp))

                val couponMessage = couponUiState.message

                // weight(1f, false) lets the field take the leftover width without being forced to
                // fill it, so the apply text to its right keeps room.
                ApplyCouponTextField(
                    viewModel = viewModel,
                    couponMessage = couponMessage,
                    fieldState = couponFormFieldState,
                    modifier = Modifier.weight(1f, false),
                    onClearCoupon = onClearCouponSection,
                    onClickLinkListener = onClickLinkListener
                )

                Spacer(Modifier.size(16.dp))

                // Passes the field's current text as it is, with no trimming or blank check here,
                // so onApplyCouponClicked must handle blank input. The bottom padding nudges the
                // label up to sit beside the input line rather than the supporting text.
                Text(
                    modifier = Modifier
                        .padding(bottom = 6.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            onClick = {
                                onApplyCouponClicked(couponFormFieldState.value.value)
                            }
                        ),
                    text = stringResource(id = R.string.confirm_order_apply),
                    style = TypographyProvider.getTypography().body.copy(color = ColorPalette.orange),
                )

                Spacer(Modifier.size(16.dp))
            }

            Spacer(modifier = Modifier.height(8.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Wraps MyDealOutlinedTextFieldWithSupport around a BaseTextFieldState, adding truncation, error
 * display, message rendering and a clear button. requestFocus and widthValue keep their defaults
 * when called from AddCoupon.
 */
@Composable
private fun ApplyCouponTextField(
    viewModel: ConfirmOrderViewModel,
    couponMessage: Message,
    fieldState: BaseTextFieldState,
    modifier: Modifier = Modifier,
    requestFocus: Boolean = false,
    widthValue: WidthValue = WidthValue.Default,
    onClearCoupon: () -> Unit,
    onClickLinkListener: (NavLink) -> Unit
) {
    // isError parses as (hasInteracted && !valid) || standardMsg != null || listMsg != null. Any
    // message from the coupon state therefore marks the field as an error even if the text is
    // valid, while a blank text counts only after first focus.
    MyDealOutlinedTextFieldWithSupport(
        value = fieldState.value.value,
        modifier = modifier
            .focusRequester(fieldState.focusRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused && !fieldState.hasInteracted) fieldState.hasInteracted =
                    true
            },
        label = stringResource(fieldState.labelStringRes),
        placeholder = stringResource(fieldState.labelStringRes),
        isError = fieldState.hasInteracted && !fieldState.validator(fieldState.value.value) || couponMessage.standardMsg != null || couponMessage.listMsg != null,
        onValueChange = { newText ->
            fieldState.value.value =
                newText.take(fieldState.maxLength ?: newText.length)
            fieldState.onValueChange(fieldState.value.value)
        },
        supportingText = {
            Box(contentAlignment = Alignment.TopStart) {
                // Message arguments decide the form. With args the message is built as annotated
                // text so its spans can be tapped, and without args the raw message string is
                // shown as plain text.
                couponMessage.standardMsg?.let { standardMsg ->
                    if (standardMsg.args.isNotEmpty()) {
                        val text: AnnotatedString =
                            viewModel.buildStandardMessage(standardMsg)

                        // The tap handler reads the annotation covering the tapped offset and
                        // looks for the first arg whose key equals the annotation's item. Only
                        // that arg's navLink goes to onClickLinkListener, and a tap outside any
                        // span, or one whose item matches no key, does nothing.
                        ClickableText(
                            text = text,
                            style = TextStyle.Default.copy(color = colorResource(id = R.color.color5)),
                            onClick = { offset ->
                                text.getStringAnnotations(offset, offset).firstOrNull()
                                    ?.let { stringAnnotation ->
                                        standardMsg.args
                                            .firstOrNull { linkValue -> linkValue.key == stringAnnotation.item }
                                            ?.let { linkValue ->
                                                onClickLinkListener(linkValue.navLink)
                                            }
                                    }
                            }
                        )
                    } else {
                        Text(
                            text = standardMsg.message,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start
                        )
                    }
                }

                // Drawn after the standard message inside the same TopStart box and indented 16dp.
                // Its taps resolve links the same way, against listMsg.args.
                couponMessage.listMsg?.let { listMsg ->
                    val annotatedText = viewModel.buildListMessage(listMsg = listMsg)

                    ClickableText(
                        text = annotatedText,
                        modifier = Modifier.padding(start = 16.dp),
                        style = TextStyle.Default.copy(color = colorResource(id = R.color.color5)),
                        onClick = { offset ->
                            annotatedText.getStringAnnotations(offset, offset).firstOrNull()
                                ?.let { stringAnnotation ->
                                    listMsg.args.firstOrNull { linkValue -> linkValue.key == stringAnnotation.item }
                                        ?.let { linkValue ->
                                            onClickLinkListener(linkValue.navLink)
                                        }
                                }
                        })
                }
            }
        },
        trailingIcon = if (fieldState.value.value.isNotEmpty()) {
            {
                // Shown only while the text is non-empty. It empties the field, notifies
                // fieldState.onValueChange, then calls onClearCoupon, in that order, so the caller
                // sees the field already blank.
                IconButton(
                    onClick = {
                        fieldState.value.value = ""
                        fieldState.onValueChange(fieldState.value.value)
                        onClearCoupon()
                    },
                    content = {
                        ComposableSingletons.CouponItems.couponIconLambda()
                    }
                )
            }
        } else null,
        keyboardOptions = KeyboardOptions(
            keyboardType = fieldState.keyboardType,
            imeAction = fieldState.imeAction
        ),
        singleLine = true,
        widthValue = widthValue
    )

    // Keyed on requestFocus, so focus is requested when the effect first runs with true or when
    // the flag switches to true, never on ordinary recompositions.
    LaunchedEffect(requestFocus) {
        if (requestFocus) fieldState.focusRequester.requestFocus()
    }
}

/**
 * Shows the applied code, optional payment-method and coupon messages, a fixed notice about
 * additional charges, and a remove action. If appliedCoupon is null, the code is shown as an empty
 * string and remove passes an empty string.
 */
@Composable
fun CouponApplied(
    viewModel: ConfirmOrderViewModel,
    couponUiState: CouponUiState,
    onRemoveCouponClicked: (String) -> Unit,
    onClickLinkListener: (NavLink) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.size(16.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_icons_coupon),
                modifier = Modifier
                    .size(24.dp),
                colorFilter = ColorFilter.tint(color = ColorPalette.charcoal),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(8.dp))

            // weight(1f, false) caps this column at the width left after the icon and the remove
            // text, so a long message wraps here instead of pushing remove off screen.
            Column(
                modifier = Modifier.weight(1f, false)
            ) {
                // Kept to one clipped line, so a very long code is cut off rather than wrapped.
                Text(
                    text = stringResource(
                        R.string.confirm_order_applied_coupon_code,
                        couponUiState.appliedCoupon?.couponCode ?: ""
                    ),
                    style = TypographyProvider.getTypography().body,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1
                )

                // Payment method and coupon messages are shown only when the message has content
                // and the applied coupon has a payment method.
                if (couponUiState.message.hasContent() && !couponUiState.appliedCoupon?.paymentMethod.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(8.dp))

                    // Inside the guard paymentMethod is non-blank, so this let always runs there.
                    // It shows the payment method line above the coupon messages.
                    couponUiState.appliedCoupon?.paymentMethod?.let { paymentMessage ->
                        Text(
                            text = stringResource(
                                id = R.string.confirm_order_applied_payment_coupon,
                                paymentMessage
                            ),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start,
                            style = TypographyProvider.getTypography().caption
                        )
                    }

                    // Same plain-or-annotated split as in the entry field, but it uses the caption
                    // style and asks the view model for charcoal link text.
                    couponUiState.message.standardMsg?.let { couponMessage ->
                        if (couponMessage.args.isNotEmpty()) {
                            val text: AnnotatedString =
                                viewModel.buildStandardMessage(couponMessage, ColorPalette.charcoal)

                            // Link lookup mirrors the entry field: annotation at the tapped
                            // offset, then the first arg with a matching key, then its navLink to
                            // the caller.
                            ClickableText(text = text, modifier = Modifier.fillMaxWidth(),
                                style = TypographyProvider.getTypography().caption,
                                onClick = { offset ->
                                    text.getStringAnnotations(offset, offset).firstOrNull()
                                        ?.let { stringAnnotation ->
                                            couponMessage.args
                                                .firstOrNull { linkValue -> linkValue.key == stringAnnotation.item }
                                                ?.let { linkValue ->
                                                    onClickLinkListener(linkValue.navLink)
                                                }
                                        }
                                })
                        } else {
                            Text(
                                text = couponMessage.message,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Start,
                                style = TypographyProvider.getTypography().caption
                            )
                        }
                    }

                    // Unlike the entry field's list message, this one is not indented and fills
                    // the width. It passes charcoal to buildListMessage.
                    couponUiState.message.listMsg?.let { listMsg ->
                        val annotatedText = viewModel.buildListMessage(
                            listMsg = listMsg,
                            ColorPalette.charcoal
                        )

                        ClickableText(
                            text = annotatedText, modifier = Modifier.fillMaxWidth(),
                            style = TypographyProvider.getTypography().caption, onClick = { offset ->
                                annotatedText.getStringAnnotations(offset, offset).firstOrNull()
                                    ?.let { stringAnnotation ->
                                        listMsg.args.firstOrNull { linkValue -> linkValue.key == stringAnnotation.item }
                                            ?.let { linkValue ->
                                                onClickLinkListener(linkValue.navLink)
                                            }
                                    }
                            })
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Info notice row, shown whatever the message state.
                Row {
                    Image(
                        painter = painterResource(id = R.drawable.ic_icons_info),
                        modifier = Modifier
                            .size(15.dp, 14.dp),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    // weight(1f, false) with one clipped line keeps the notice from pushing the
                    // trailing 16dp spacer out of the row.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f, false),
                        text = stringResource(id = R.string.confirm_order_applied_additional_charges_can_be_applied),
                        style = TypographyProvider.getTypography().caption.copy(color = ColorPalette.green),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            // Sends the applied code, or an empty string when no coupon is present, so the
            // receiver must handle an empty code.
            Text(
                modifier = Modifier.clickable(
                    onClick = {
                        onRemoveCouponClicked(couponUiState.appliedCoupon?.couponCode ?: "")
                    }
                ),
                text = stringResource(id = R.string.order_detail_remove),
                style = TypographyProvider.getTypography().body.copy(color = ColorPalette.orange),
            )
            Spacer(modifier = Modifier.size(16.dp))
        }

        // Bottom gap matches the 16dp used under the collapsed AddCoupon section.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
