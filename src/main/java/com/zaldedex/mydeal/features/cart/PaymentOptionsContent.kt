/*
 * Adds one lazy-list entry with a heading and a wrapping row of payment logos, one for each entry
 * in logoTypes, in list order. A full-width pale grey outer column holds an inner column padded by
 * 8 dp. In that inner column, the label text sits between two 8 dp spacers, followed by the logo
 * row. Each logo gets a fixed test tag chosen by its type. Duplicate types render duplicate logos
 * with the same tag, and an empty list leaves only the heading.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.epoxy.models.LogoType
import app.theme.TypographyProvider
import com.zaldedex.mydeal.R

@OptIn(ExperimentalLayoutApi::class)
internal class PaymentOptionsContent(
    private val logoTypes: List<LogoType>,
) {
    /**
     * This is a member extension on LazyListScope, so call it inside a lazy list builder with this
     * object in scope.
     */
    fun LazyListScope.renderPaymentOptions() {
        item {
            // The background sits on the outer column so it spans the full width, while the
            // padding applies only to the inner content.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.pale_grey)),
            ) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.we_accept_these_payment),
                        modifier = Modifier.testTag("id_cart_payment_options_label"),
                        style = TypographyProvider.getTypography().bodyLarge,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // FlowRow wraps logos onto new lines when the row runs out of width, and each
                    // logo is centered vertically within its line.
                    FlowRow {
                        logoTypes.forEach { logoType ->
                            val tag =
                                when (logoType) {
                                    // This when is an expression with no else branch, so adding a
                                    // new LogoType value fails to compile until it is given a tag
                                    // here.
                                    LogoType.Afterpay -> "id_afterpay_icon"
                                    LogoType.Amex -> "id_amex_icon"
                                    LogoType.GooglePay -> "id_googlepay_icon"
                                    LogoType.Mastercard -> "id_mastercard_icon"
                                    LogoType.PayPal -> "id_paypal_icon"
                                    LogoType.UnionPay -> "id_unionpay_icon"
                                    LogoType.Visa -> "id_visa_icon"
                                    LogoType.ZipPay -> "id_zippay_icon"
                                }
                            // With contentDescription set to null, accessibility services treat
                            // the logo as decorative. The height is fixed at 28 dp.
                            Image(
                                painter = painterResource(logoType.iconRes),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .testTag(tag)
                                        .height(28.dp)
                                        .align(Alignment.CenterVertically),
                            )
                        }
                    }
                }
            }
        }
    }
}
