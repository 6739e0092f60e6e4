/*
 * Builds the order summary section of a confirm-order lazy list as one item. It shows a title, a
 * row per cart item with a divider after each, amount rows for the subtotal, shipping and any
 * deductions, and then a total row between dividers. buildOrderSummaryItems reads Checkout and the
 * coupon state to decide which rows appear, while AmountItem, OrderItem and TotalItem format and
 * lay out the values they are given. The total is shown as the string the caller passes in and is
 * not worked out from the rows.
 */
package com.zaldedex.mydeal.features.confirm_order.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.mydeal.R
import app.edr.ui.CouponUiState
import com.zaldedex.module.common.ui.theme.AppTheme
import app.util2.formatScale
import java.math.BigDecimal

/**
 * One label and amount line on a white background. When quantity is given, the label is ignored
 * and a plural resource is shown instead, with quantity as both the count and the format argument,
 * so 3 picks the plural form for 3. The amount is prefixed with "$", or "-$" when negative, and is
 * formatted by formatScale with trailing zeros kept.
 */
@Composable
private fun AmountItem(
    label: String,
    amount: BigDecimal,
    quantity: Int? = null,
    negative: Boolean = false,
) {
    Column(
        modifier = Modifier.background(Color.White),
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row {
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) lets the label take all the width left over, which pushes the amount to
            // the right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = if (quantity != null) pluralStringResource(
                    id = R.plurals.single_item_ordered,
                    count = quantity,
                    quantity
                ) else label,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body.copy(color = Color.Black),
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The amount stays on one line and is cut with an ellipsis if it runs too long.
            Text(
                modifier = Modifier,
                text = if (negative) "-$${amount.formatScale(stripTrailingZeros = false)}" else "$${amount.formatScale(stripTrailingZeros = false)}",
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body.copy(color = Color.Black),
            )
            Spacer(modifier = Modifier.width(16.dp))

        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * The whole summary is emitted as a single lazy item holding one Column, so it composes as one
 * unit and not per cart item. Rows always appear in this fixed order: items, subtotal, shipping,
 * freight protection, credit, rewards, coupon, total.
 */
fun LazyListScope.buildOrderSummaryItems(
    checkout: Checkout,
    cartItems: List<CartItem>,
    couponState: CouponUiState?,
    totalAmount: String
) {
    item {
        Column {
            Text(
                text = stringResource(id = R.string.order_summary),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.card_element_background))
                    .padding(16.dp, 16.dp, 16.dp, 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.titleSemiBold,
            )
            // Each cart line shows its subTotal, which is turned into BigDecimal through valueOf,
            // so a double such as 19.99 keeps its short decimal form.
            cartItems.forEach {
                OrderItem(
                    it.mainDeal,
                    it.qty,
                    BigDecimal.valueOf(it.subTotal),
                    it.variantOption
                )
                Divider(
                    color = colorResource(id = R.color.divider_color),
                    thickness = 1.dp
                )
            }

            // The subtotal row is hidden only when the amount is exactly zero. Its plural count is
            // cartItems.size, the number of lines and not the summed qty, so two lines with qty 3
            // and 1 give a count of 2.
            if (checkout.subTotalAmount != 0.0)
                AmountItem("Subtotal", BigDecimal(checkout.subTotalAmount), cartItems.size)
            // Shipping is shown every time, even when the freight amount is zero.
            AmountItem("Shipping", BigDecimal(checkout.freightAmount))
            // This row needs both the opt-in flag and a positive amount.
            if (checkout.optInForFreightProtection && checkout.freightProtectionAmount > 0) {
                AmountItem(
                    "Freight Protection",
                    BigDecimal(checkout.freightProtectionAmount)
                )
            }
            // Credit is drawn as a deduction only when it is flagged as applied and its amount is
            // positive.
            if (checkout.creditAppliedAmount > 0 && checkout.isCreditApplied) {
                AmountItem(
                    "MyDeal Credit",
                    BigDecimal(checkout.creditAppliedAmount),
                    negative = true
                )
            }

            // The rewards row appears only when edrDiscount is non-null and its appliedAmount is
            // above zero.
            checkout.edrDiscount?.let { edr ->
                if (edr.appliedAmount > 0) {
                    AmountItem(
                        "Everyday Rewards dollars",
                        edr.appliedAmount.toBigDecimal(),
                        negative = true
                    )
                }
            }

            couponState?.appliedCoupon?.discountAmount?.let { discount ->
                if (discount.toDouble() > 0.0) {
                    AmountItem("Coupon Discount", discount, negative = true)
                }
            }

            Divider(
                color = colorResource(id = R.color.divider_color),
                thickness = 1.dp
            )
            TotalItem(totalAmount)
            Divider(
                color = colorResource(id = R.color.divider_color),
                thickness = 1.dp
            )
        }
    }
}

/**
 * One cart line shows the quantity as "3x", the name with an optional variant, and the price
 * prefixed with "$".
 */
@Composable
private fun OrderItem(
    name: String,
    quantity: Long,
    price: BigDecimal,
    variant: String? = null,
) {
    Column(
        modifier = Modifier.background(Color.White),
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        Row {
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = "${quantity}x",
                textAlign = TextAlign.Start,
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.footNote.copy(color = Color.Black),
            )
            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = buildAnnotatedString {
                    append(name)
                    // With a null variant only the name is shown. Any non-null variant, even an
                    // empty one, adds a hyphen, a line break and two tabs before it.
                    variant?.let {
                        append("-\n\t\t")
                        append(variant)
                    }
                },
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodySemiBold.copy(color = Color.Black),
            )

            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = "$${price.formatScale(stripTrailingZeros = false)}",
                textAlign = TextAlign.Start,
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.footNote.copy(color = Color.Black),
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Shows the total label and the caller's string as given, with no "$" added here. Unlike the other
 * rows it sets no white background or black text colour, so it takes the surrounding background
 * and the theme's text colour.
 */
@Composable
private fun TotalItem(
    totalAmount: String,
) {
    Column {
        Spacer(modifier = Modifier.height(12.dp))
        Row {
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.total),
                textAlign = TextAlign.Start,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySemiBold,
            )
            Text(
                text = totalAmount,
                textAlign = TextAlign.Start,
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySemiBold,
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
