/*
 * Renders an address book screen with a shipping section and a billing section, each showing
 * either the stored address with an edit link or a prompt to add one. AddressBookScreen collects
 * the view model's state and, once it is not loading, chooses ExistingAddress or AddNewAddress for
 * each section. Both helpers report a tap through the same onChangeAddressClicked callback. They
 * pass either the stored address or a newly built placeholder of that section's type, so the
 * caller works out what to do from the Address alone. An error in the state is shown in a snackbar
 * and then cleared through the view model.
 */
package com.zaldedex.mydeal.features.address_book

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zaldedex.module.common.ui.MyDealCenterAlignedAppBar
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.mydeal.R
import kotlinx.coroutines.launch
import com.zaldedex.module.common.ui.theme.AppTheme

/**
 * Shows the add-address prompt for a section with no usable address. The caller builds the
 * placeholder Address, so its type tells the click handler which section the tap came from. This
 * composable emits a Row and then a Spacer, both of which land in the caller's Column.
 */
@Composable
private fun AddNewAddress(address: Address, onClick: (Address) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The icon's clickable has an empty handler, so tapping the icon does nothing; only the
        // text below forwards the tap.
        Image(
            painter = painterResource(id = R.drawable.ic_md_filled_add_circle_outline),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .clickable {},
            colorFilter = ColorFilter.tint(colorResource(id = R.color.my_deal_red))
        )
        // weight(1f) lets the text take all width left after the icon, so the tap target spans the
        // rest of the row.
        Text(
            text = stringResource(id = R.string.address_book_link),
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Passes the placeholder through unchanged; indication = null means the tap
                    // shows no ripple.
                    onClick(address)
                },
            textAlign = TextAlign.Start,
            style = AppTheme.typography.callOutSemiBold.copy(color = colorResource(id = R.color.my_deal_red))
        )
    }
    // Fixed gap under the prompt, added whether it sits in the shipping or the billing section.
    Spacer(modifier = Modifier.height(58.dp))
}

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun AddressBookScreen(
    model: AddressBookViewModel = viewModel(),
    onBackClick: () -> Unit,
    onChangeAddressClicked: (Address) -> Unit
) {
    // Each new state value emitted by the view model triggers recomposition, which is how loading,
    // the addresses and errors reach the UI.
    val state by model.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // stringResource can only be called during composition, so the message is resolved here. The
    // LaunchedEffect block below reads this value.
    val errorMessage = if (state.error != null) {
        stringResource(R.string.error_message)
    } else {
        ""
    }

    val topAppBarState = rememberTopAppBarState()
    // The behavior's nestedScrollConnection is attached to the Scaffold, so scroll events from the
    // scrolling content pass through this top bar state first.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MyDealCenterAlignedAppBar(
                title = stringResource(R.string.address_book),
                navigationIcon = R.drawable.ic_back,
                onNavigationClick = onBackClick
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { scaffoldPadding ->

        Box(
            modifier = Modifier
                .padding(scaffoldPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {
            // The white background covers the whole column, so sections sit on white apart from
            // their tinted header rows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                // While loading, neither section is drawn and only the trailing weighted Spacer is
                // emitted.
                if (!state.isLoading) {
                    Text(
                        text = stringResource(id = R.string.shipping_address),
                        modifier = Modifier.fillMaxWidth()
                            .background(
                                colorResource(
                                    id = R.color.deliver_to_address_background_color
                                )
                            )
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.titleSemiBold
                    )
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.default_padding)))

                    // An address counts as present only if its type is not None and it has a first
                    // address line. For example, a shipping address whose type is set but whose
                    // first line is missing still shows the add prompt.
                    if (state.shipping.type != AddressType.None && state.shipping.hasAddressLine1()) {
                        ExistingAddress(state.shipping, onChangeAddressClicked)
                    } else {
                        // The placeholder carries AddressType.Shipping("shipping") so the callback
                        // can tell it apart from the billing placeholder.
                        AddNewAddress(
                            Address(type = AddressType.Shipping("shipping")),
                            onChangeAddressClicked
                        )
                    }

                    Spacer(Modifier.height(dimensionResource(id = R.dimen.default_padding)))
                    Text(
                        text = stringResource(id = R.string.billing_address),
                        modifier = Modifier.fillMaxWidth()
                            .background(
                                colorResource(
                                    id = R.color.deliver_to_address_background_color
                                )
                            )
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.titleSemiBold
                    )
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.default_padding)))
                    // Same presence test as shipping, applied to the billing address.
                    if (state.billing.type != AddressType.None && state.billing.hasAddressLine1()) {
                        ExistingAddress(state.billing, onChangeAddressClicked)
                    } else {
                        // This mirrors the shipping branch. The placeholder is a billing one, so the
                        // address is saved as billing.
                        AddNewAddress(
                            Address(type = AddressType.Billing()),
                            onChangeAddressClicked
                        )
                    }
                }
                // Emitted whether or not loading, after the two sections.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
    // Shows the error in the snackbar, then clears it from the state.
    if (errorMessage.isNotEmpty()) {
        // The effect is keyed on the message, so it runs once per error rather than on each
        // recomposition, and it is cancelled when it leaves composition. clearError runs only after showSnackbar
        // returns, when the snackbar is dismissed or times out, so the error stays in state until
        // then.
        LaunchedEffect(errorMessage) {
            // showSnackbar suspends until the snackbar is dismissed or times out.
            snackbarHostState.showSnackbar(errorMessage)
            // Clearing the error makes errorMessage resolve to a non-error value on the next
            // recomposition, so the surrounding if no longer holds and this effect leaves
            // composition.
            model.clearError()
        }
    }
}

/**
 * Shows a stored address as a selected radio row with an edit link. The row splits its width
 * between the address details and the edit link, and the edit link hands the same Address back to
 * the caller.
 */
@Composable
private fun ExistingAddress(
    address: Address,
    onClick: (Address) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Always drawn as selected, and its onClick is an empty lambda, so it only marks the
        // address visually.
        RadioButton(
            selected = true,
            onClick = {},
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.my_deal_red))
        )
        // With weights 3f and 1f, the space left after the radio button is split three to one. For
        // example, 320dp remaining gives 240dp to the details and 80dp to the edit link.
        Column(
            modifier = Modifier.weight(3f)
        ) {
            // First and last name are passed as format arguments to one resource string, so their
            // order and separator come from R.string.name.
            Text(
                text = stringResource(
                    R.string.name,
                    address.firstName,
                    address.lastName
                ),
                modifier = Modifier.padding(start = 16.dp),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
            // The company line is emitted only when companyName is non-empty, so addresses without
            // a company show no blank line.
            if (address.companyName.isNotEmpty()) {
                Text(
                    text = address.companyName,
                    modifier = Modifier.padding(start = 16.dp),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.body
                )
            }
            // top = 8.dp separates the street lines from the name and company block above.
            Text(
                text = stringResource(
                    id = R.string.formatted_address_line,
                    address.addressLine1
                ),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
            if (address.addressLine2.isNotEmpty() && address.addressLine2 != "null") {
                Text(
                    text = stringResource(
                        id = R.string.formatted_address_line,
                        address.addressLine2
                    ),
                    modifier = Modifier.padding(start = 16.dp),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.body
                )
            }
            // Suburb, state and postcode share one line, and their layout comes from the format
            // resource.
            Text(
                text = stringResource(
                    id = R.string.format_suburb_state_postcode,
                    address.suburb,
                    address.state,
                    address.postCode
                ),
                modifier = Modifier.padding(start = 16.dp),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
            // The extra top padding separates the phone number from the postal lines.
            Text(
                text = address.mobileNumber,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
        }
        // The edit link takes the remaining quarter of the row and is end-aligned, so its text
        // sits against the right padding.
        Text(
            text = stringResource(
                id = R.string.edit
            ),
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(id = R.dimen.edit_padding_end))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Hands back the stored address rather than a placeholder. This lets the
                    // shared callback tell an edit apart from an add by the Address it receives.
                    onClick(address)
                },
            textAlign = TextAlign.End,
            style = AppTheme.typography.body.copy(color = colorResource(id = R.color.my_deal_red))
        )
    }
}
