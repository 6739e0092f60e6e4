/*
 * Renders a tappable outlined card that advertises a coupon from a SaleEventInfoVO. The composable
 * first asks the private discountLabel helper for a short discount label. It then chooses one of
 * two string templates, depending on whether a minimum cart value is present. The resulting text
 * sits between a leading brand icon and a trailing chevron. The helper prefers the percentage rate
 * over the fixed amount and falls back to an empty string when both are null.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.TypographyProvider
import app.util2.formatScale
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import java.math.BigDecimal

@Composable
fun DiscountCodeBannerComponent(
    modifier: Modifier = Modifier,
    saleEventInfoVO: SaleEventInfoVO,
    onClick: () -> Unit
) {
    OutlinedCard(
        modifier = modifier
            .clickable {
                // The whole card is the click target, and onClick takes no arguments, so the
                // caller alone decides what a tap opens.
                onClick()
            },
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(width = 1.dp, color = ColorPalette.silver)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon is decorative: its null contentDescription keeps it out of accessibility
            // announcements.
            Icon(
                painter = painterResource(R.drawable.ic_brand_colored),
                contentDescription = null,
                tint = ColorPalette.darkGreen
            )

            // The label is recomputed on every recomposition from the two coupon fields on the VO.
            val discountLabel = discountLabel(
                discountRate = saleEventInfoVO.couponDiscountRate,
                fixedValue = saleEventInfoVO.couponDiscountFixedValue
            )
            // When couponMinCartValue is non-null, it is formatted with stripTrailingZeros and
            // passed as the second format argument of the with-min-cart template. Otherwise the
            // without-min-cart template receives only the label.
            val discountText = saleEventInfoVO.couponMinCartValue?.let {
                stringResource(
                    id = R.string.product_details_discount_code_banner_with_min_cart_value,
                    discountLabel,
                    it.formatScale(stripTrailingZeros = true)
                )
            } ?: stringResource(
                id = R.string.product_details_discount_code_banner_without_min_cart_value,
                discountLabel
            )
            // weight(1f) gives the text all remaining row width, which keeps the chevron pinned at
            // the end even when the text wraps.
            Text(
                text = discountText,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                color = ColorPalette.darkGreen,
                style = TypographyProvider.getTypography().bodyMedium
            )

            Icon(
                painter = painterResource(R.drawable.ic_chevron_right_simple),
                contentDescription = stringResource(R.string.button_arrow_back),
                tint = ColorPalette.silver
            )
        }
    }
}

/**
 * The rate wins whenever it is set: with rate 15 and fixed 5 the result is "15%". If both are
 * null, the result is "", and the template still renders with an empty label.
 */
private fun discountLabel(
    discountRate: BigDecimal?,
    fixedValue: BigDecimal?
): String {
    val discountRateText = discountRate?.let {
        "${it.formatScale(stripTrailingZeros = true)}%"
    }

    // In "$${...}" the first dollar sign is a literal currency symbol and the second starts the
    // interpolation of the formatted amount.
    return discountRateText ?: fixedValue?.let {
        "$${it.formatScale(stripTrailingZeros = true)}"
    }.orEmpty()
}
