/*
 * Builds the shipping-address section of a Compose lazy list. buildAddressItems adds one item
 * holding a header row and a white card. When the address type is not None and hasAddressLine1 is
 * true, the header shows an orange edit link and ShippingAddressItem prints the address in the
 * card. Otherwise AddShippingAddressItem shows a new-address row in the card. The edit link and
 * the new-address label both call the same onChangeAddressClicked callback, so the caller handles
 * editing and adding in one place.
 */
package com.zaldedex.mydeal.features.confirm_order.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.R
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.common.ui.theme.AppTheme

/**
 * Shown when there is no usable address: an orange plus icon and an orange new-address label in a
 * row, then a tall gap.
 */
@Composable
private fun AddShippingAddressItem(onClick: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Image(
            modifier = Modifier
                .padding(start = 16.dp)
                .clickable {

                },
            painter = painterResource(id = R.drawable.ic_add_black),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.text_orange)),
        )

        // weight(1f) gives the label all the width left after the icon, so a tap anywhere there
        // calls onClick. indication = null removes the ripple, and remember keeps one interaction
        // source across recompositions.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick() },
            text = stringResource(id = R.string.new_address),
            style = AppTheme.typography.caption.copy(color = colorResource(id = R.color.text_orange)),
            textAlign = TextAlign.Start
        )
    }

    // This Spacer is emitted after the Row into the caller's Column, so the 58dp gap sits below
    // the row, not beside it.
    Spacer(modifier = Modifier.height(58.dp))

}

/**
 * Stacks the address as text lines indented 16dp: name, optional company, address lines, suburb
 * line and phone number.
 */
@Composable
private fun ShippingAddressItem(address: Address) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // First and last name are passed in that order to the customer_full_name format.
        Text(
            modifier = Modifier
                .padding(start = 16.dp),
            text = stringResource(
                id = R.string.customer_full_name,
                address.firstName,
                address.lastName
            ),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body
        )

        // An empty company name adds no line, so the address lines move up.
        if (address.companyName.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp),
                text = address.companyName,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
        }

        // The 8dp top padding opens a gap between the name block and the street lines.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp),
            text = stringResource(id = R.string.address_line, address.addressLine1),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body
        )

        // The second address line may hold the literal text "null".
        if (address.addressLine2.isNotEmpty() && address.addressLine2 != "null") {
            // Uses the same address_line format as the first line.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp),
                text = stringResource(
                    id = R.string.address_line,
                    address.addressLine2
                ),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
        }

        // Suburb, state and post code fill the suburb_and_state format in that order.
        Text(
            modifier = Modifier
                .padding(start = 16.dp),
            text = stringResource(
                id = R.string.suburb_and_state,
                address.suburb,
                address.state,
                address.postCode
            ),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body
        )

        // Another 8dp gap sets the phone number apart from the address.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp),
            text = address.mobileNumber,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body
        )

    }
}

/**
 * Adds one lazy-list item, so the header and card scroll as one entry. onChangeAddressClicked
 * serves both the edit link and the new-address label.
 */
fun LazyListScope.buildAddressItems(
    shippingAddress: Address,
    onChangeAddressClicked: () -> Unit
) {

    item {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // weight(1f) gives the title the width left after the edit link. With maxLines 1 and
            // an ellipsis, a long title is cut instead of pushing the link off the row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                text = stringResource(id = R.string.shipping_address),
                style = AppTheme.typography.title,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // This is the same test as the card below, so the edit link appears only when an
            // address is shown. With type None or no first address line, there is no link and the
            // card offers the new-address row instead.
            if (shippingAddress.type != AddressType.None &&
                shippingAddress.hasAddressLine1()
            ) {
                // Clickable without a ripple, like the new-address label.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onChangeAddressClicked() },
                    text = stringResource(id = R.string.edit),
                    style = AppTheme.typography.title.copy(
                        color = colorResource(id = R.color.text_orange),
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.End,
                )
            }

        }

        // White card framed by two equal spacers of the medium card margin.
        Column(
            modifier = Modifier
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_card_margin_vertical_medium)))

            if (shippingAddress.type != AddressType.None &&
                shippingAddress.hasAddressLine1()
            ) {
                ShippingAddressItem(shippingAddress)
            } else {
                AddShippingAddressItem(onChangeAddressClicked)
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_card_margin_vertical_medium)))
        }
    }
}
