/*
 * Renders a shipping offer as an outlined card with a rounded orange border: an orange icon on the
 * left, then a column with an amount line above a seller line. Both lines come from the
 * ShippingOfferVO's builders, which receive the current Context and whose results are turned into
 * strings before display. The caller's modifier applies only to the outer card.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.category.sections.ShippingOfferVO
import app.theme.ColorPalette
import app.theme.TypographyProvider

@Composable
fun ShippingOfferBannerComponent(
    modifier: Modifier = Modifier,
    shippingOfferVO: ShippingOfferVO
) {
    // The caller's modifier sizes and places the card only; the inner Row always starts from a
    // fresh Modifier.
    OutlinedCard(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, ColorPalette.orange)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // iconRes must name a resource that painterResource can load; the description is
            // always the fixed shipping_offer string, whatever the offer holds.
            Icon(
                painter = painterResource(id = shippingOfferVO.iconRes),
                contentDescription = stringResource(id = R.string.shipping_offer),
                tint = ColorPalette.orange
            )

            Spacer(modifier = Modifier.width(12.dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                // toString flattens whatever the builder returns, so any span styling it carried
                // is dropped and only the orange colour and bodyLarge style set here apply.
                Text(
                    text = shippingOfferVO.buildAmountText(LocalContext.current).toString(),
                    color = ColorPalette.orange,
                    style = TypographyProvider.getTypography().bodyLarge
                )

                // With no color argument, the seller line uses Text's default content colour in
                // bodySmall.
                Text(
                    text = shippingOfferVO.buildSellerText(LocalContext.current).toString(),
                    style = TypographyProvider.getTypography().bodySmall
                )
            }
        }
    }
}
