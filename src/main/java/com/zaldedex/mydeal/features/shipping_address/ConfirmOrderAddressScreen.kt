/*
 * Builds the checkout screen for entering a shipping or billing address in Compose, driven by
 * ConfirmOrderAddressViewModel's uiState. ShippingBillingAddressScreen makes one remembered field
 * state per input and renders each through a field composable. That composable writes what the
 * user types back into the state and passes it to the state's onValueChange callback. A local
 * toggle switches between manual entry (address lines plus a suburb/postcode lookup) and a single
 * address-search field whose chosen suggestion triggers model.getPlace. Save stays disabled until
 * the required fields pass their validators and no PO box error is shown. It then hands a
 * view-model-built Address and the same-as-shipping flag to the caller.
 */
package com.zaldedex.mydeal.features.shipping_address

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldedex.module.common.ui.components.AppOutlinedTextField
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.shipping_address.AddressScreenUiState.PoBoxError
import com.solraren.android.compose.sessionreplay.masking.sessionReplayMask
import app.theme.ColorPalette
import textfield.BaseTextFieldState
import textfield.TextFieldState
import phone.formatMobileNumber
import utils.DateVisualTransformation
import app.checkout.address.CheckoutAddressUiAction

/**
 * Top bar with a back chevron and a centred title. The Box stacks both children at the start edge.
 * The title fills the full width and centres its text, so it stays centred across the whole bar no
 * matter how wide the chevron is.
 */
@Composable
private fun ScreenNavBar(
    onBackClick: () -> Unit,
    title: String
) {
    // The shadow is applied before the background, so it is drawn outside the white surface and
    // still shows below the bar.
    Column(
        modifier = Modifier
            .shadow(elevation = 4.dp, ambientColor = Color.Black, spotColor = Color.Black)
            .fillMaxWidth()
            .background(Color.White)
            .sessionReplayMask(false)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Only the chevron is clickable, and it takes the same nav_bar_padding on all four
            // sides. The padding comes before clickable, so the tap area includes it.
            Image(
                painter = painterResource(id = R.drawable.ic_svg_chevron_left),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.nav_bar_padding),
                        top = dimensionResource(id = R.dimen.nav_bar_padding),
                        end = dimensionResource(id = R.dimen.nav_bar_padding),
                        bottom = dimensionResource(id = R.dimen.nav_bar_padding)
                    )
                    .clickable { onBackClick.invoke() },
                colorFilter = ColorFilter.tint(colorResource(id = R.color.nav_bar_content))
            )
            // The title is padded only vertically, so a long title can run under the chevron drawn
            // at the start edge.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(id = R.dimen.nav_bar_padding),
                        bottom = dimensionResource(id = R.dimen.nav_bar_padding)
                    ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(id = R.color.nav_bar_content),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily
                )
            )
        }
    }
}

/**
 * Card listing the cart items that stopped the address from being used. The card title and the
 * item list come from the PoBoxError. A remove action row reports taps through onClick, and the
 * caller decides what to remove.
 */
@Composable
private fun ErrorBox(
    item: PoBoxError,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = ColorPalette.cream
        )
    ) {
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            // A non-null poBoxErrorTitle wins. Only when it is null does the card fall back to the
            // string resource in defaultErrorTitleResId.
            Text(
                text = if (item.poBoxErrorTitle != null) {
                    item.poBoxErrorTitle.toString()
                } else {
                    stringResource(id = item.defaultErrorTitleResId)
                },
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.red,
                style = AppTheme.typography.titleMedium
            )

            // A null or empty list hides both the item text and the remove action, so the card
            // then shows only its title.
            val cartItems = item.poPoxErrorCartItems
            if (!cartItems.isNullOrEmpty()) {
                // A Context is read here because the item strings are built inside joinToString's
                // lambda, which is not a composable scope where stringResource could be called.
                val context = LocalContext.current
                // Each item becomes one po_box_error_item_name string formatted with its
                // brandName. A blank line separates items, so two items print as two paragraphs.
                Text(
                    text = cartItems.joinToString("\n\n") { cartItem ->
                        context.getString(R.string.po_box_error_item_name, cartItem.brandName)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    style = AppTheme.typography.bodySmall
                )
                // The whole row is the tap target for removing the listed items, not just the
                // icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onClick()
                        }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_svg_remove_cart_item),
                        contentDescription = stringResource(id = R.string.description_ic_close),
                        modifier = Modifier.wrapContentSize()
                    )
                    // The CTA label is a plural resource chosen by item count, and the count is
                    // also passed as the format argument. For example, 3 items selects the "other"
                    // form with 3 substituted.
                    Text(
                        text = pluralStringResource(
                            id = item.poPoxErrorCTALabelResId,
                            count = cartItems.size,
                            cartItems.size
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp),
                        color = ColorPalette.orange,
                        style = AppTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}

/**
 * A 4dp strip that fades from transparent at the top to the shadow colour at the bottom. The
 * screen places it just above the save button so scrolled content appears to pass under it.
 */
@Composable
internal fun TopShadow() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        colorResource(id = R.color.shadow),
                    ),
                ),
            ),
    )
}

/**
 * Full-width save button on a padded white strip. The caller decides when it is enabled, and
 * disabled colours switch to light grey and grey.
 */
@Composable
fun SaveAddressButton(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(16.dp),
    ) {
        Button(
            onClick = onButtonClicked,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.orange,
                contentColor = Color.White,
                disabledContainerColor = ColorPalette.lightGrey,
                disabledContentColor = ColorPalette.grey,
            ),
        ) {
            Text(
                text = stringResource(R.string.save_address),
                style = AppTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Stateless checkbox row that owns no checked state. Tapping anywhere on the row reports the
 * negation of the current checked value. The caller must feed the new value back through checked,
 * or the icon will not change.
 */
@Composable
fun CheckboxItem(
    modifier: Modifier,
    value: String,
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier.clickable { onCheckedChanged(checked.not()) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checked and unchecked looks are separate drawables swapped by the checked flag. With
        // no content description, only the Text describes the row.
        Image(
            painter = painterResource(
                id = if (checked) {
                    R.drawable.ic_svg_checkbox_checked_green
                } else {
                    R.drawable.ic_svg_checkbox_unchecked_grey
                },
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 4.dp),
        )

        Text(
            text = value,
            style = AppTheme.typography.bodyMedium,
        )
    }
}

/**
 * Address entry screen. Each form field keeps its text in a remembered state keyed on the matching
 * uiState value. When the view model publishes a new value (for example after a place lookup),
 * that field's state is rebuilt from it, and the new value replaces what was typed. The remembered
 * isLoading flag picks manual entry (false) or address search (true). That same flag decides which
 * fields are required and is passed to buildAddress.
 */
@Composable
fun ShippingBillingAddressScreen(
    model: ConfirmOrderAddressViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onSaveAddress: (Address, Boolean) -> Unit,
    onAddressLineChanged: (String) -> Unit,
    onRemoveInEligibleItems: (List<CartItem>) -> Unit
) {
    // uiState supplies the field values, suggestion lists, PO box error and the visibility flags
    // for the DOB and checkbox sections.
    val state by model.uiState.collectAsState()
    // Collected with a default CheckoutAddressUiAction so the LaunchedEffect below has a value on
    // the first frame, before any action is emitted.
    val navigationEvent by model.checkoutAddressActions.collectAsStateWithLifecycle(initialValue = CheckoutAddressUiAction())
    // Seeded from state.isSavingAddress only when first composed. After that, only the toggle text
    // and the failed-suggestion path change it. While true, the screen shows the address-search
    // field instead of the manual address fields.
    var isLoading by remember { mutableStateOf(state.isSavingAddress) }
    // Used to drop focus after a suggestion is picked, which also closes the keyboard on that
    // field.
    val focusManager = LocalFocusManager.current

    // Only AddressType.Billing gets the billing title, and every other type, None included, shows
    // the shipping title.
    val title = if (state.type is AddressType.Billing) {
        stringResource(id = R.string.billing_address)
    } else stringResource(id = R.string.shipping_address)

    // Required: the validator rejects blank or whitespace-only text. The view model supplies the
    // error message resource, and the text is cut to 100 characters as it is typed.
    val firstNameFormFieldState = remember(state.firstName) {
        BaseTextFieldState(
            labelStringRes = R.string.first_name,
            placeholderStringRes = R.string.first_name,
            value = mutableStateOf(state.firstName),
            maxLength = 100,
            validator = { it.isNotBlank() },
            errorMessageStringRes = { model.validateFirstName(it) },
            onValueChange = {},
        )
    }

    // Same rules as first name: must not be blank, 100 character cap, and the message comes from
    // validateLastName.
    val lastNameFormFieldState = remember(state.lastName) {
        BaseTextFieldState(
            labelStringRes = R.string.last_name,
            placeholderStringRes = R.string.last_name,
            value = mutableStateOf(state.lastName),
            maxLength = 100,
            validator = { it.isNotBlank() },
            errorMessageStringRes = { model.validateLastName(it) },
            onValueChange = {},
        )
    }

    // Uses the phone keyboard and a 20 character cap. MobileNumberFormTextField formats the input
    // before the cap is applied.
    val mobileNumberFormFieldState = remember(state.mobileNumber) {
        BaseTextFieldState(
            labelStringRes = R.string.mobile_number,
            placeholderStringRes = R.string.mobile_number,
            value = mutableStateOf(state.mobileNumber),
            maxLength = 20,
            keyboardType = KeyboardType.Phone,
            validator = { it.isNotBlank() },
            errorMessageStringRes = { model.validateMobile(it) },
            onValueChange = {},
        )
    }

    // The validator always passes, so the company name is optional even though it is listed among
    // the required fields at save time. It is capped at 200 characters.
    val companyNameFormFieldState = remember(state.companyName) {
        BaseTextFieldState(
            labelStringRes = R.string.company_name,
            placeholderStringRes = R.string.company_name,
            value = mutableStateOf(state.companyName),
            maxLength = 200,
            validator = { true },
            errorMessageStringRes = { model.validateMaxLength(it) },
            onValueChange = {},
        )
    }

    // Required in manual mode. Each edit is also forwarded to onAddressLineChanged.
    val addressLine1FormFieldState = remember(state.addressLine1) {
        BaseTextFieldState(
            labelStringRes = R.string.address_line_1,
            placeholderStringRes = R.string.address_line_1,
            value = mutableStateOf(state.addressLine1),
            maxLength = 200,
            validator = { it.isNotBlank() },
            errorMessageStringRes = { model.validateAddressLine(it) },
            onValueChange = { onAddressLineChanged.invoke(it) },
        )
    }

    val addressLine2FormFieldState = remember(state.addressLine2) {
        BaseTextFieldState(
            labelStringRes = R.string.address_line_2,
            placeholderStringRes = R.string.address_line_2,
            value = mutableStateOf(state.addressLine2),
            maxLength = 100,
            validator = { true },
            errorMessageStringRes = { model.validateText(it) },
            onValueChange = { onAddressLineChanged.invoke(it) },
        )
    }

    // Typing sends the text to model.onAddressQueryChanged, which fills suggestionSuburbList.
    // Picking a suggestion stores the suburb at the same index in model.selectedSuburb. That
    // relies on the dropdown labels being mapped from that list in the same order. Focus is then
    // cleared.
    val suburbOrPostcodeFormFieldState = remember(state.suburbPostcode) {
        TextFieldState(
            labelStringRes = R.string.suburb_or_postcode,
            placeholderStringRes = R.string.suburb_or_postcode,
            value = mutableStateOf(state.suburbPostcode),
            validator = { it.isNotBlank() },
            errorMessageStringRes = { model.validatePostcode(it) },
            onValueChange = { model.onAddressQueryChanged(it) },
            onSuggestionSelected = { index, suggestion ->
                model.selectedSuburb = state.suggestionSuburbList.getOrNull(index)
                onAddressLineChanged.invoke(suggestion)
                focusManager.clearFocus(true)
            },
        )
    }

    // Search-mode input. Typing goes to model.onQueryChanged, and a picked suggestion's addressId
    // is passed to model.getPlace.
    val autoCompleteAddressFormFieldState = remember(state.autoCompleteAddressInput) {
        TextFieldState(
            labelStringRes = R.string.search_address,
            // No placeholder; the field falls back to an empty string
            placeholderStringRes = -1,
            value = mutableStateOf(state.autoCompleteAddressInput),
            validator = { it.isNotBlank() },
            errorMessageStringRes = { model.validateRequired(it) },
            onValueChange = { model.onQueryChanged(it) },
            onSuggestionSelected = { index, suggestionLabel ->
                val suggestion = state.suggestionList.getOrNull(index)
                if (suggestion != null && !suggestion.addressId.isNullOrEmpty()) {
                    // The label shown in the dropdown, which may be the fallback text, is what
                    // gets reported to onAddressLineChanged.
                    onAddressLineChanged.invoke(suggestionLabel)
                    // getPlace runs only for a suggestion whose addressId is non-null and
                    // non-empty, because that id is what it is given.
                    model.getPlace(suggestion.addressId)
                    focusManager.clearFocus(true)
                } else {
                    // A suggestion that is missing or has no addressId switches the screen back to
                    // manual entry, so the address can be typed instead.
                    isLoading = false
                }
            },
        )
    }

    // Stores up to 8 raw digits. The validator needs exactly 8, so "0101199" (7 digits) is
    // invalid. DateVisualTransformation changes only how the digits are displayed.
    val dobFormFieldState = remember(state.dob) {
        BaseTextFieldState(
            labelStringRes = R.string.date_of_birth,
            placeholderStringRes = R.string.date_of_birth,
            value = mutableStateOf(state.dob),
            maxLength = 8,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
            validator = { it.length == 8 },
            errorMessageStringRes = { model.validateDob(it) },
            onValueChange = {},
        )
    }

    AppTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            // Created outside the scrolling Column so the LaunchedEffect can drive it as well as
            // the verticalScroll modifier.
            val scrollState = rememberScrollState()
            val keyboardController = LocalSoftwareKeyboardController.current

            // Runs again when either the PO box error or the navigation action changes. A PO box
            // error takes priority over goToBottom.
            LaunchedEffect(state.poBoxError, navigationEvent) {
                if (state.poBoxError != null) {
                    keyboardController?.hide()
                    // Scrolls to the top, where the ErrorBox is placed.
                    scrollState.animateScrollTo(0)
                } else if (navigationEvent.goToBottom) {
                    keyboardController?.hide()
                    // maxValue is the furthest scroll offset, so this brings the DOB section and
                    // the end of the form into view.
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            }

            ScreenNavBar(onBackClick = onBackClick, title = title)

            // weight(1f) lets this scrolling area take the height left over between the nav bar
            // and the save button. This keeps the button pinned at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(12.dp)
            ) {
                // The null check just above makes the !! below non-null during this composition.
                if (state.poBoxError != null) {
                    // Its onClick sends the error's cart items to onRemoveInEligibleItems, or an
                    // empty list if the error has since become null.
                    ErrorBox(
                        item = state.poBoxError!!,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .sessionReplayMask(false),
                        onClick = {
                            onRemoveInEligibleItems(state.poBoxError?.poPoxErrorCartItems ?: emptyList())
                        }
                    )
                }

                AddressFormTextField(
                    fieldState = firstNameFormFieldState,
                    focusOnField = state.type != AddressType.None && state.addressLine1.isBlank()
                )

                AddressFormTextField(
                    fieldState = lastNameFormFieldState
                )

                MobileNumberFormTextField(
                    fieldState = mobileNumberFormFieldState
                )

                AddressFormTextField(
                    fieldState = companyNameFormFieldState
                )

                // In manual mode the manual address fields are shown. The address-search field
                // appears only while isLoading is true.
                if (!isLoading) {
                    AddressFormTextField(
                        fieldState = addressLine1FormFieldState,
                        modifier = Modifier.sessionReplayMask(false)
                    )

                    AddressFormTextField(
                        fieldState = addressLine2FormFieldState,
                        modifier = Modifier.sessionReplayMask(false)
                    )

                    // Suburb suggestions are shown by label, in the same order as
                    // suggestionSuburbList, so the index passed back on selection matches the
                    // state list.
                    AutoCompleteAddressField(
                        fieldState = suburbOrPostcodeFormFieldState,
                        suggestionList = state.suggestionSuburbList.map { it.label },
                        modifier = Modifier.sessionReplayMask(false),
                    )

                    // Adds 8dp of space below the suburb field only while its value fails the
                    // validator, for example when it is blank.
                    if (!suburbOrPostcodeFormFieldState.validator(suburbOrPostcodeFormFieldState.value.value)) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                } else {
                    // A suggestion with a blank fullAddress is listed with the fallback string.
                    // The list keeps its order, so the selection index still points at the right
                    // entry in state.suggestionList.
                    val suggestions = state.suggestionList.map { suggestion ->
                        suggestion.fullAddress.ifBlank { stringResource(id = R.string.address_suggestion_fallback) }
                    }

                    // The search field asks for focus as soon as search mode appears, and it
                    // offers a clear button.
                    AutoCompleteAddressField(
                        fieldState = autoCompleteAddressFormFieldState,
                        suggestionList = suggestions,
                        modifier = Modifier.sessionReplayMask(false),
                        focusOnField = true,
                        showClearButton = true,
                    )

                    // Adds 8dp of space below the search field only while it is blank.
                    if (!autoCompleteAddressFormFieldState.validator(autoCompleteAddressFormFieldState.value.value)) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }

                // Switches between address search and manual entry
                Text(
                    text = stringResource(
                        id = if (isLoading) {
                            // In search mode, the link offers manual entry.
                            R.string.enter_address_manually
                        } else {
                            // In manual mode, the link offers address search.
                            R.string.enter_address_search
                        }
                    ),
                    modifier = Modifier
                        .clickable { isLoading = !isLoading }
                        .sessionReplayMask(false),
                    color = ColorPalette.orange,
                    style = AppTheme.typography.labelLarge
                )

                // Checkbox - Same as shipping address
                if (state.showSameWithShippingAddressCheckbox) {
                    // Shown only when the state asks for it. The checked value always comes from
                    // the view model, which is updated through setSameWithShippingAddressChecked.
                    CheckboxItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp)
                            .sessionReplayMask(false),
                        value = stringResource(R.string.same_as_shipping_address),
                        checked = state.isSameWithShippingAddressChecked,
                        onCheckedChanged = { model.setSameWithShippingAddressChecked(it) },
                    )
                }

                // The DOB field and its note appear together, and showDOB also adds the DOB field
                // to the save requirements.
                if (state.showDOB) {
                    // Only this field passes true to sessionReplayMask, and every other element on
                    // the screen passes false.
                    AddressFormTextField(
                        fieldState = dobFormFieldState,
                        modifier = Modifier.sessionReplayMask(true),
                        visualTransformation = DateVisualTransformation(),
                    )
                    Text(
                        text = stringResource(id = R.string.age_verification_note),
                        modifier = Modifier.sessionReplayMask(false),
                        color = ColorPalette.grey,
                        style = AppTheme.typography.labelSmall
                    )
                }
            }

            TopShadow()

            // Built again on every recomposition. It starts with the four contact fields, and the
            // blocks below add fields based on the mode and showDOB.
            val requiredFields = mutableListOf(
                firstNameFormFieldState,
                lastNameFormFieldState,
                mobileNumberFormFieldState,
                companyNameFormFieldState,
            )
            val isAddressEntered = if (isLoading) {
                autoCompleteAddressFormFieldState.value.value.isNotBlank()
            } else {
                requiredFields.add(addressLine1FormFieldState)
                requiredFields.add(suburbOrPostcodeFormFieldState)
                true
            }
            if (state.showDOB) {
                requiredFields.add(dobFormFieldState)
            }
            // Every condition must hold. For example, in manual mode with a blank suburb,
            // suburbOrPostcodeFormFieldState's validator fails and the button stays disabled. Any
            // PO box error, save in progress or loading flag also disables it.
            val isSaveEnabled = !state.isSavingAddress &&
                !state.isLoading &&
                state.poBoxError == null &&
                requiredFields.all { it.validator(it.value.value) } &&
                isAddressEntered

            // Every field value is passed to buildAddress, hidden ones included. isAddressSearch
            // tells the view model which set describes the address, and the same-as-shipping flag
            // is sent alongside the result.
            SaveAddressButton(
                enabled = isSaveEnabled,
                modifier = Modifier.sessionReplayMask(false),
                onButtonClicked = {
                    onSaveAddress(
                        model.buildAddress(
                            firstName = firstNameFormFieldState.value.value,
                            lastName = lastNameFormFieldState.value.value,
                            mobileNumber = mobileNumberFormFieldState.value.value,
                            companyName = companyNameFormFieldState.value.value,
                            addressLine1 = addressLine1FormFieldState.value.value,
                            addressLine2 = addressLine2FormFieldState.value.value,
                            suburbOrPostcode = suburbOrPostcodeFormFieldState.value.value,
                            autoCompleteAddress = autoCompleteAddressFormFieldState.value.value,
                            dob = dobFormFieldState.value.value,
                            isAddressSearch = isLoading,
                        ),
                        state.isSameWithShippingAddressChecked
                    )
                },
            )
        }
    }
}

/**
 * Outlined text field bound to a BaseTextFieldState. Errors stay hidden until the field has been
 * focused once. After that, the state's validator decides and its message resource is shown. Edits
 * are cut to maxLength and then forwarded to onValueChange.
 */
@Composable
fun AddressFormTextField(
    fieldState: BaseTextFieldState,
    modifier: Modifier = Modifier,
    focusOnField: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // hasInteracted is set by the focus listener below, so a blank required field is not shown as
    // an error before the user reaches it.
    val isError = fieldState.hasInteracted && !fieldState.validator(fieldState.value.value)
    val text = fieldState.value.value
    val label = stringResource(id = fieldState.labelStringRes)
    val placeHolder = stringResource(id = fieldState.labelStringRes)

    // The focusRequester must be attached here so the LaunchedEffect at the end can move focus to
    // this field.
    val textfieldModifier: Modifier = modifier
        .fillMaxWidth()
        .focusRequester(fieldState.focusRequester)
        .onFocusChanged {
            if (it.isFocused && !fieldState.hasInteracted) fieldState.hasInteracted = true
        }

    // The message resource depends on the current value. If the resource lookup throws, the
    // supporting text is left empty.
    val errorText = if (isError) {
        runCatching { stringResource(id = fieldState.errorMessageStringRes(fieldState.value.value)) }
            .getOrDefault("")
    } else ""

    // The cut happens before the value is stored or forwarded. With maxLength 8, pasting
    // "123456789" stores and reports "12345678". A null maxLength keeps the whole input.
    AppOutlinedTextField(
        value = text,
        modifier = textfieldModifier,
        label = label,
        placeholder = placeHolder,
        supportingText = errorText,
        isError = isError,
        onValueChange = {
            fieldState.value.value = it.take(fieldState.maxLength ?: it.length)
            fieldState.onValueChange.invoke(fieldState.value.value)
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = fieldState.keyboardType,
            imeAction = fieldState.imeAction,
        ),
        singleLine = true,
        visualTransformation = visualTransformation,
    )

    // Keyed on focusOnField, so focus is requested when the field first appears with true and
    // again each time the flag turns true.
    LaunchedEffect(key1 = focusOnField) {
        if (focusOnField) {
            fieldState.focusRequester.requestFocus()
        }
    }
}

/**
 * Works like AddressFormTextField, except each edit goes through formatMobileNumber before the
 * maxLength cut. The stored and forwarded value is therefore the formatted text, and the cap
 * applies to that formatted length.
 */
@Composable
fun MobileNumberFormTextField(
    fieldState: BaseTextFieldState,
    modifier: Modifier = Modifier,
    focusOnField: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Errors wait for first focus, the same as in AddressFormTextField.
    val isError = fieldState.hasInteracted && !fieldState.validator(fieldState.value.value)
    val text = fieldState.value.value
    val label = stringResource(id = fieldState.labelStringRes)
    val placeHolder = stringResource(id = fieldState.labelStringRes)

    val textfieldModifier: Modifier = modifier
        .fillMaxWidth()
        .focusRequester(fieldState.focusRequester)
        .onFocusChanged {
            if (it.isFocused && !fieldState.hasInteracted) fieldState.hasInteracted = true
        }

    // If the error message lookup throws, the supporting text is empty instead of the screen
    // crashing.
    val errorText = if (isError) {
        runCatching { stringResource(id = fieldState.errorMessageStringRes(fieldState.value.value)) }
            .getOrDefault("")
    } else ""

    AppOutlinedTextField(
        value = text,
        modifier = textfieldModifier,
        label = label,
        placeholder = placeHolder,
        supportingText = errorText,
        isError = isError,
        onValueChange = { value ->
            val mobileNumber = formatMobileNumber(value)
            fieldState.value.value = mobileNumber.take(fieldState.maxLength ?: mobileNumber.length)
            fieldState.onValueChange.invoke(fieldState.value.value)
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = fieldState.keyboardType,
            imeAction = fieldState.imeAction,
        ),
        singleLine = true,
        visualTransformation = visualTransformation,
    )

    // Requests focus when focusOnField is true on entry or later turns true.
    LaunchedEffect(key1 = focusOnField) {
        if (focusOnField) {
            fieldState.focusRequester.requestFocus()
        }
    }
}

/**
 * Search field with a suggestion dropdown. Typing stores the text, forwards it to onValueChange
 * and opens the menu. The menu shows only while the caller's suggestionList is non-empty. Picking
 * an item passes its index and text to onSuggestionSelected and closes the menu, so callers must
 * keep the list order aligned with their own data.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoCompleteAddressField(
    fieldState: TextFieldState,
    suggestionList: List<String>,
    modifier: Modifier = Modifier,
    focusOnField: Boolean = false,
    showClearButton: Boolean = false,
) {
    // Becomes true only on typing, and closes on selection, dismissal or any expand request from
    // the box.
    var showMenu by remember { mutableStateOf(false) }

    val leadingIconView: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
        )
    }

    // Clearing also sends "" through onValueChange, so the caller's query handler sees the empty
    // input. The icon is only attached while the field has text.
    val trailingIconView: @Composable () -> Unit = {
        if (showClearButton) {
            IconButton(
                onClick = {
                    fieldState.value.value = ""
                    fieldState.onValueChange.invoke("")
                },
            ) {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null,
                )
            }
        }
    }

    // onExpandedChange always sets false, so tapping the anchor never opens the menu, and only
    // typing does.
    ExposedDropdownMenuBox(expanded = showMenu, onExpandedChange = { showMenu = false }) {
        // Missing resources fall back to an empty string
        val label = runCatching { stringResource(id = fieldState.labelStringRes) }.getOrDefault("")
        val placeHolder = runCatching { stringResource(id = fieldState.placeholderStringRes) }.getOrDefault("")
        // Validation errors show only while the menu is open, so a blank field that has not been
        // typed into does not look like an error.
        val errorText = runCatching {
            if (showMenu && !fieldState.validator(fieldState.value.value)) {
                stringResource(id = fieldState.errorMessageStringRes(fieldState.value.value))
            } else ""
        }.getOrDefault("")

        // Auto Complete Input
        AppOutlinedTextField(
            value = fieldState.value.value,
            modifier = modifier
                .menuAnchor()
                .fillMaxWidth()
                .focusRequester(fieldState.focusRequester),
            label = label,
            placeholder = placeHolder,
            supportingText = errorText,
            isError = showMenu && !fieldState.validator(fieldState.value.value),
            isLoading = fieldState.isLoading,
            onValueChange = {
                fieldState.value.value = it
                fieldState.onValueChange.invoke(it)
                showMenu = true
            },
            leadingIcon = leadingIconView,
            trailingIcon = if (fieldState.value.value.isNotEmpty()) trailingIconView else null,
            keyboardOptions = KeyboardOptions(
                keyboardType = fieldState.keyboardType,
                imeAction = fieldState.imeAction,
            ),
            singleLine = true,
        )

        // Not focusable, so the keyboard and focus stay on the text field while suggestions are
        // shown. exposedDropdownSize(true) sizes the menu to the anchor's width.
        DropdownMenu(
            expanded = showMenu && suggestionList.isNotEmpty(),
            onDismissRequest = { showMenu = false },
            modifier = Modifier
                .background(Color.White)
                .exposedDropdownSize(true),
            properties = PopupProperties(focusable = false),
        ) {
            // The index here is the position in suggestionList, which callers map back to their
            // own state list.
            suggestionList.forEachIndexed { index, suggestion ->
                DropdownMenuItem(
                    text = { Text(suggestion) },
                    onClick = {
                        fieldState.onSuggestionSelected.invoke(index, suggestion)
                        showMenu = false
                    },
                )
            }
        }

        // Requests focus once when the field appears with focusOnField true, and again whenever
        // the flag turns true.
        LaunchedEffect(key1 = focusOnField) {
            if (focusOnField) {
                fieldState.focusRequester.requestFocus()
            }
        }
    }
}
