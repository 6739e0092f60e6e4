/*
 * Draws the header that opens a seller's group in the cart list: a full-width coloured column
 * holding one row with a localized seller label, an 8 dp gap and the seller name in bold. The
 * index feeds only the row's test tag.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.model.SellerGroup
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.mydeal.R

internal class CartSellerGroupHeader(
    private val index: Int,
    private val group: SellerGroup
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = 2131099676)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .testTag("id_cart_seller_name_$index"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label is 13 sp at normal weight and the name is 15 sp bold, both in
                // appFontFamily, so the name stands out.
                Text(
                    text = stringResource(id = R.string.cart_seller),
                    style = TextStyle(
                        color = colorResource(id = 2131100584),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily
                    )
                )
                // The row centres its children vertically, so the 13 sp and 15 sp texts share a
                // middle line on either side of this gap.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = group.sellerName,
                    style = TextStyle(
                        color = colorResource(id = 2131100585),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily
                    )
                )
            }
        }
    }
}
