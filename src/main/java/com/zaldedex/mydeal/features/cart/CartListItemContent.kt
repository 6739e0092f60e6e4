/*
 * Renders the cost breakdown at the foot of a cart list from one CartDetails, and forwards user
 * taps to callbacks supplied by the caller. renderCartItem maps the details to a cart summary
 * once. It then stacks a white section with the subtotal and shipping rows, a freight-protection
 * block shown only under a condition, and a white2 section with the total and a coupon message.
 * The class holds no mutable state, so what is drawn depends only on the constructor values at
 * composition time. Taps on the info icon and the two choice buttons go straight to the matching
 * lambdas.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import com.zaldedex.mydeal.R
import app.cart.mapper.toCartSummary
import app.cart.model.CartDetails
import app.theme.ColorPalette
import com.zaldedex.module.common.ui.theme.appFontFamily

/**
 * Holds the cart data and the click handlers for one rendering. Of the constructor values, only
 * cartDetails and the three lambdas are read in the shown code.
 */
class CartListItemContent(
    private val cartDetails: CartDetails,
    private val onFreightInfoClick: () -> Unit,
    private val itemIndex: Int,
    private val onCheckout: () -> Unit,
    private val itemCount: Int,
    private val onCancelFreight: () -> Unit
) {

    /**
     * Builds the whole breakdown as one Column. Amounts come from the mapped summary, while the
     * item count and freight eligibility flag are read straight from cartDetails.
     */
    @Composable
    fun renderCartItem(thisItem: LazyItemScope) {
        // Mapped once per composition and shared by every amount row below, so the subtotal,
        // shipping, freight and total figures all come from the same summary.
        val cartSummary = cartDetails.toCartSummary()
        // The outer column paints white behind the upper part. The total section later sets its
        // own white2 background on top of this.
        Column(
            modifier = Modifier
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 8.dp padding insets the subtotal, shipping and freight rows on every side. The
            // total section sits outside this column and sets its own horizontal padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each label/value row below splits its width 0.4 to 0.6 through weights. For
                // example, with 300.dp available the label gets 120.dp and the right-aligned value
                // gets 180.dp.
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier
                            .weight(0.4F),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The item count is passed twice: first to choose the plural form, then as
                        // the format argument. For a count of 1 the singular form is chosen; for 3
                        // the plural form is used, with 3 filled in.
                        Text(
                            pluralStringResource(
                                R.plurals.all_number_of_items_label,
                                cartDetails.itemCount,
                                cartDetails.itemCount
                            ),
                            modifier = Modifier
                                .testTag("id_cart_subtotal_label")
                                .fillMaxWidth(),
                            style = TextStyle(
                                fontFamily = appFontFamily,
                                color = colorResource(id = R.color.grey2),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                    Column(
                        modifier = Modifier
                            .weight(0.6F),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The subtotal is formatted with the shared price format string and
                        // aligned to the end, so it sits flush right within its 60% column.
                        Text(
                            stringResource(
                                R.string.all_price_format,
                                cartSummary.subTotalAmount
                            ),
                            modifier = Modifier
                                .testTag("id_cart_subtotal_price")
                                .fillMaxWidth(),
                            style = TextStyle(
                                fontFamily = appFontFamily,
                                color = colorResource(id = R.color.grey2),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            ),
                            textAlign = TextAlign.End
                        )
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                // The shipping row follows the same label/value split as the subtotal row above.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier
                            .weight(0.4F),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            stringResource(R.string.shipping),
                            modifier = Modifier
                                .testTag("id_cart_shipping_label")
                                .fillMaxWidth(),
                            style = TextStyle(
                                fontFamily = appFontFamily,
                                color = colorResource(id = R.color.grey2),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                    Column(
                        modifier = Modifier
                            .weight(0.6F),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Only a strictly positive shipping amount is shown as a price. For
                        // example, 4.99 is formatted as a price, while 0.0 or any negative value
                        // shows the free string instead.
                        Text(
                            if (cartSummary.shippingTotalAmount > 0.0) {
                                stringResource(
                                    R.string.all_price_format,
                                    cartSummary.shippingTotalAmount
                                )
                            } else {
                                stringResource(R.string.free)
                            },
                            modifier = Modifier
                                .testTag("id_cart_shipping_price")
                                .fillMaxWidth(),
                            style = TextStyle(
                                fontFamily = appFontFamily,
                                color = colorResource(id = R.color.grey2),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            ),
                            textAlign = TextAlign.End
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The whole freight-protection block appears only when cartDetails marks the cart
                // eligible and the summary's freight amount is above zero. An eligible cart with
                // an amount of 0.0 therefore shows no block, and the layout runs straight on to
                // the divider before the totals.
                if (cartDetails.flagEligibleForFreightProtection && (cartSummary.freightProtectionAmount > 0.0)) {
                    // Separates the freight block from the shipping row. It is drawn only when the
                    // block itself is shown.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = ColorPalette.lightGrey
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The heading row has no weights, so the label and icon keep their natural
                    // widths, held apart by the 8.dp spacer.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                stringResource(R.string.freight_protection),
                                modifier = Modifier
                                    .testTag("id_cart_freight_protection_label"),
                                style = TextStyle(
                                    fontFamily = appFontFamily,
                                    color = colorResource(id = R.color.grey2),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // The 21.dp info icon is the only tappable area of the heading and calls
                        // onFreightInfoClick. It is centred vertically against the bold label and
                        // tinted red. Its contentDescription is null, so accessibility services
                        // get no text for it.
                        Image(
                            painter = painterResource(id = R.drawable.ic_circle_info),
                            contentDescription = null,
                            modifier = Modifier
                                .testTag("id_cart_freight_protection_icon")
                                .width(21.dp)
                                .height(21.dp)
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    onClick = onFreightInfoClick
                                ),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.red))
                        )
                    }

                    // The two buttons below act as a pair. Their fill colours are driven by the
                    // summary's opt-in flag.
                    Spacer(modifier = Modifier.height(12.dp))

                    // Opt-in / opt-out choice for freight protection
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The first button is drawn filled red with white content only when
                        // flagOptInForFreightProtection equals true; otherwise it is white with
                        // red content. Both buttons keep the same red_flag border, so an
                        // unselected choice still reads as a button.
                        Button(
                            onClick = onCheckout,
                            modifier = Modifier
                                .weight(0.48F)
                                .height(44.dp),
                            colors = ButtonDefaults.buttonColors(
                                contentColor = if (cartSummary.flagOptInForFreightProtection == true) {
                                    colorResource(id = R.color.white)
                                } else {
                                    colorResource(id = R.color.red)
                                },
                                containerColor = if (cartSummary.flagOptInForFreightProtection == true) {
                                    colorResource(id = R.color.red)
                                } else {
                                    colorResource(id = R.color.white)
                                },
                                disabledContainerColor = colorResource(id = R.color.grey),
                                disabledContentColor = colorResource(id = R.color.white)
                            ),
                            border = BorderStroke(1.dp, colorResource(id = R.color.red_flag))
                        ) {
                            // The first button's content comes from
                            // showAddFreightProtectionButton, which receives the same summary that
                            // picks this button's colours.
                            showAddFreightProtectionButton(
                                cartSummary = cartSummary
                            )
                        }

                        // The weights 0.48, 0.04 and 0.48 add up to 1, so the two buttons share
                        // the row equally with a 4% gap between them.
                        Spacer(modifier = Modifier.weight(0.04F))
                        // The colours mirror the first button's test: this one is filled only when
                        // the flag equals false. Because one flag cannot equal both true and
                        // false, at most one of the two buttons is filled at a time. Tapping it
                        // calls onCancelFreight.
                        Button(
                            onClick = onCancelFreight,
                            modifier = Modifier
                                .weight(0.48F)
                                .height(44.dp),
                            colors = ButtonDefaults.buttonColors(
                                contentColor = if (cartSummary.flagOptInForFreightProtection == false) {
                                    colorResource(id = R.color.white)
                                } else {
                                    colorResource(id = R.color.red)
                                },
                                containerColor = if (cartSummary.flagOptInForFreightProtection == false) {
                                    colorResource(id = R.color.red)
                                } else {
                                    colorResource(id = R.color.white)
                                },
                                disabledContainerColor = colorResource(id = R.color.grey),
                                disabledContentColor = colorResource(id = R.color.white)
                            ),
                            border = BorderStroke(1.dp, colorResource(id = R.color.red_flag))
                        ) {
                            ComposableSingletons.`lambda-4`(this)
                        }
                    }

                    // Bottom margin of the freight block. The spacer stays inside the conditional,
                    // so a hidden block adds no extra height.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // Drawn every time, outside both the padded column and the freight condition. It marks
            // where the white part ends and the total section begins.
            HorizontalDivider(
                thickness = 1.dp,
                color = ColorPalette.lightGrey
            )

            // The white2 background covers only the total section, which visually sets it apart
            // from the breakdown above.
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.white2)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Spacer(modifier = Modifier.height(16.dp))

                // Only horizontal padding is applied here, so the vertical spacing comes from the
                // 16.dp spacers above and below this content.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // The total row uses the same 0.4/0.6 split as the rows above. Both texts are
                    // 17.sp bold, while the breakdown rows are 16.sp normal.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(0.4F),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                stringResource(R.string.total_label),
                                modifier = Modifier
                                    .testTag("id_cart_total_label")
                                    .fillMaxWidth(),
                                style = TextStyle(
                                    fontFamily = appFontFamily,
                                    color = colorResource(id = R.color.grey2),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                        Column(
                            modifier = Modifier
                                .weight(0.6F),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Shows the summary's totalAmount as it is; this code does not add the
                            // subtotal, shipping or freight figures together.
                            Text(
                                stringResource(
                                    R.string.all_price_format,
                                    cartSummary.totalAmount
                                ),
                                modifier = Modifier
                                    .testTag("id_cart_total_price")
                                    .fillMaxWidth(),
                                style = TextStyle(
                                    fontFamily = appFontFamily,
                                    color = colorResource(id = R.color.grey2),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.End
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // The coupon note adds its own 8.dp start and end padding inside the 8.dp
                    // column padding, so its text starts 16.dp from the section edge. It uses the
                    // smaller 13.sp size in grey.
                    Text(
                        stringResource(R.string.checkout_coupon_message),
                        modifier = Modifier
                            .testTag("id_cart_apply_coupon_message")
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp),
                        style = TextStyle(
                            fontFamily = appFontFamily,
                            color = colorResource(id = R.color.grey),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        textAlign = TextAlign.Start
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Closing divider at the bottom of the total section. It is drawn inside the
                // white2 column, so it spans that section's width.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = ColorPalette.lightGrey
                )
            }
        }
    }
}
