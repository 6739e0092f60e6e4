/*
 * Renders a form for editing a billing or shipping address, filled from the view model's UI state,
 * and passes the assembled Address to the caller on save. Each field keeps its own text state, and
 * that state is rebuilt whenever the matching value in the model state changes. Validation and
 * error messages are delegated to the view model. A local flag switches address entry between two
 * modes: a single autocomplete search that resolves a place through the model, or manual street,
 * second-line and suburb/postcode fields with a suburb lookup. The save button is enabled only
 * while the required fields validate and the model is idle.
 */
package com.zaldedex.mydeal.features.address_book

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldedex.module.common.ui.MyDealCollapsibleAppBar
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.shipping_address.AddressFormTextField
import com.zaldedex.mydeal.features.shipping_address.AutoCompleteAddressField
import com.zaldedex.mydeal.features.shipping_address.CheckboxItem
import com.zaldedex.mydeal.features.shipping_address.MobileNumberFormTextField
import com.zaldedex.mydeal.features.shipping_address.SaveAddressButton
import com.solraren.android.compose.sessionreplay.masking.sessionReplayMask
import app.theme.ColorPalette
import textfield.BaseTextFieldState
import textfield.TextFieldState
import app.util.isAdult
import app.util.isValidAddress
import app.util.isValidAuPhone
import app.util.isValidAutoCompleteAddress
import app.util.isValidFirstName
import app.util.isValidFreeText
import app.util.isValidLastName
import app.util.isValidSuburbOrPostcode
import app.util.isWithinMaxLength100
import app.util.normalizeOptionalField
import utils.DateVisualTransformation

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditAddressScreen(
    model: EditAddressBookViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onSaveAddress: (address: Address, isDefaultAddress: Boolean) -> Unit,
    onAddressLineChanged: (s: String) -> Unit,
) {
    // Reading through the delegate means every lambda below sees the latest emitted state when it
    // runs, not the state from when the lambda was created.
    val shippingUiState by model.getStateFlow().collectAsState()
    // Remembered without a key, so the mode is taken from addressAutoCompleteEnabled only on first
    // composition. Later emissions of that flag do not switch the mode back.
    var suggestionEnabled by remember { mutableStateOf(shippingUiState.addressAutoCompleteEnabled) }
    val focusManager = LocalFocusManager.current

    val snackbarHostState = remember { SnackbarHostState() }

    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)

    // Only AddressType.Billing gets the billing title. Every other type, including None, falls
    // through to the shipping title.
    var appbarTitle = if (shippingUiState.type is AddressType.Billing) {
        stringResource(R.string.edit_billing_address)
    } else {
        stringResource(R.string.edit_shipping_address)
    }

    // Keyed on the model's firstName, so a new value emitted by the model replaces this state and
    // discards whatever the user typed. The same keying applies to every field state below.
    // onValueChange does nothing, so typed text stays local until save.
    val firstNameFilState =
        remember(shippingUiState.firstName) {
            BaseTextFieldState(

                labelStringRes = R.string.label_first_name,
                placeholderStringRes = R.string.label_first_name,
                value = mutableStateOf(shippingUiState.firstName),
                maxLength = 100,
                validator = { it.isValidFirstName() },
                errorMessageStringRes = { model.validateFirstName(it) },
                onValueChange = {},
            )
        }

    // Same pattern as the first name, with a 100-character limit and last-name validation.
    val lastNameFieldState =
        remember(shippingUiState.lastName) {
            BaseTextFieldState(

                labelStringRes = R.string.label_last_name,
                placeholderStringRes = R.string.label_last_name,
                value = mutableStateOf(shippingUiState.lastName),
                maxLength = 100,
                validator = { it.isValidLastName() },
                errorMessageStringRes = { model.validateLastName(it) },
                onValueChange = {},
            )
        }

    // Capped at 20 characters, shows the phone keyboard, and validates with isValidAuPhone. The
    // error text comes from the model's phone check.
    val mobileNumberFieldState =
        remember(shippingUiState.mobileNumber) {
            BaseTextFieldState(

                labelStringRes = R.string.label_daytime_phone_number,
                placeholderStringRes = R.string.label_daytime_phone_number,
                value = mutableStateOf(shippingUiState.mobileNumber),
                maxLength = 20,
                keyboardType = KeyboardType.Phone,
                validator = { it.isValidAuPhone() },
                errorMessageStringRes = { model.validatePhoneNumber(it) },
                onValueChange = {},
            )
        }

    // The building-name labels and free-text validation are bound to the companyName value. At
    // save time this value goes through normalizeOptionalField.
    val companyNameFieldState =
        remember(shippingUiState.companyName) {
            BaseTextFieldState(

                labelStringRes = R.string.label_checkout_buildingName,
                placeholderStringRes = R.string.label_checkout_buildingName,
                value = mutableStateOf(shippingUiState.companyName),
                maxLength = 200,
                validator = { it.isValidFreeText() },
                errorMessageStringRes = { model.validateBuildingName(it) },
                onValueChange = {},
            )
        }

    // Besides updating the field, each keystroke is forwarded to onAddressLineChanged so the
    // caller can react to the raw text.
    val addressLineFieldState =
        remember(shippingUiState.addressLine1) {
            BaseTextFieldState(

                labelStringRes = R.string.label_address,
                placeholderStringRes = R.string.label_address,
                value = mutableStateOf(shippingUiState.addressLine1),
                maxLength = 200,
                validator = { it.isValidAddress() },
                errorMessageStringRes = { model.validateStreet(it) },
                onValueChange = {
                    onAddressLineChanged(it)
                },
            )
        }

    // Validated only by isWithinMaxLength100, while its error message comes from validateCity. It
    // is not in the required list used to enable saving.
    val addressLine2FieldState =
        remember(shippingUiState.addressLine2) {
            BaseTextFieldState(

                labelStringRes = R.string.label_address2,
                placeholderStringRes = R.string.label_address2,
                value = mutableStateOf(shippingUiState.addressLine2),
                maxLength = 100,
                validator = { it.isWithinMaxLength100() },
                errorMessageStringRes = { model.validateCity(it) },
                onValueChange = {
                    onAddressLineChanged(it)
                },
            )
        }

    // Typing triggers a suburb/postcode search in the model. Selecting a suggestion resolves index
    // i against the current suggestionSuburbList. An out-of-range index stores null as the
    // selected suburb, and save then falls back to the state's suburb, postcode and state.
    val suburbPostcodeFieldState =
        remember(shippingUiState.suburbPostcode) {
            TextFieldState(

                labelStringRes = R.string.label_suburb,
                placeholderStringRes = R.string.label_suburb,
                value = mutableStateOf(shippingUiState.suburbPostcode),
                validator = { it.isValidSuburbOrPostcode() },
                errorMessageStringRes = { model.validateSuburb(it) },
                onValueChange = {
                    model.searchPostalSuburb(it)
                },
                onSuggestionSelected = { i, s ->
                    model.setSelectedSuburb(shippingUiState.suggestionSuburbList.getOrNull(i))
                    onAddressLineChanged(s)
                    focusManager.clearFocus(true)
                },
            )
        }

    // Typing runs model.searchAddress. A placeholder of -1 is passed where a string resource id
    // would otherwise go.
    val autoCompleteAddressFieldState =
        remember(shippingUiState.autoCompleteAddressInput) {
            TextFieldState(

                labelStringRes = R.string.label_streetNumber,
                placeholderStringRes = -1,
                value = mutableStateOf(shippingUiState.autoCompleteAddressInput),
                validator = { it.isValidAutoCompleteAddress() },
                errorMessageStringRes = { model.validateStreetNumber(it) },
                onValueChange = {
                    model.searchAddress(it)
                },
                onSuggestionSelected = { i, s ->
                    val placeId = shippingUiState.suggestionList.getOrNull(i)
                    if (placeId != null && !placeId.addressId.isNullOrEmpty()) {
                        // Only a suggestion with a non-empty addressId reaches this branch. In
                        // that case the model fetches the place details, which later become
                        // getSelectedAddress for save.
                        onAddressLineChanged(s)
                        model.getPlace(placeId.addressId)
                        focusManager.clearFocus(true)
                    } else {
                        // A suggestion with no usable addressId, such as one shown with the
                        // generic empty label, drops the user into manual entry instead of
                        // fetching a place.
                        suggestionEnabled = false
                    }
                },
            )
        }

    // Up to 8 digits are stored raw with a numeric keyboard. DateVisualTransformation formats them
    // only for display, and validation requires isAdult to pass on the raw string.
    val dobTextFieldState =
        remember(shippingUiState.dob) {
            BaseTextFieldState(

                labelStringRes = R.string.label_date_of_birth,
                placeholderStringRes = R.string.label_date_of_birth,
                value = mutableStateOf(shippingUiState.dob),
                maxLength = 8,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
                validator = { it.isAdult() },
                errorMessageStringRes = { model.validateDateOfBirth(it) },
                onValueChange = {},
            )
        }

    // The nested scroll connection passes content scrolling to exitUntilCollapsedScrollBehavior,
    // which collapses the app bar as the form scrolls up and expands it again only at the top.
    AppTheme {
        Scaffold(
            modifier = Modifier
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                MyDealCollapsibleAppBar(
                    title = appbarTitle,
                    scrollBehavior = scrollBehavior,
                    onBackClick = onBackClick,
                )
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = { snackbarData -> Snackbar(snackbarData) },
                )
            },
            content = { innerPadding ->
                Box(modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Focus is requested only for a typed address (not None) whose first
                            // address line is still blank, which is the case for a form that has
                            // no street yet.
                            AddressFormTextField(
                                firstNameFilState,
                                focusOnField = shippingUiState.type != AddressType.None &&
                                    shippingUiState.addressLine1.isBlank(),
                            )
                            AddressFormTextField(lastNameFieldState)
                            MobileNumberFormTextField(mobileNumberFieldState)
                            AddressFormTextField(companyNameFieldState)
                            // Manual mode shows the street, second line and suburb fields. All
                            // three switch off session-replay masking through
                            // sessionReplayMask(false).
                            if (!suggestionEnabled) {
                                AddressFormTextField(addressLineFieldState, Modifier.sessionReplayMask(false))
                                AddressFormTextField(addressLine2FieldState, Modifier.sessionReplayMask(false))
                                AutoCompleteAddressField(
                                    suburbPostcodeFieldState,
                                    shippingUiState.suggestionSuburbList.map { it.label },
                                    Modifier.sessionReplayMask(false),
                                )
                                // Adds an extra 8dp gap below the suburb field whenever its
                                // current text fails validation.
                                if (!suburbPostcodeFieldState.validator(suburbPostcodeFieldState.value.value)) {
                                    Spacer(Modifier.height(8.dp))
                                }
                            } else {
                                // Suggestions without a label fall back to a generic text
                                val suggestionLabels = shippingUiState.suggestionList.map {
                                    if (it.fullAddress.isBlank()) {
                                        stringResource(R.string.address_suggestion_empty_label)
                                    } else {
                                        it.fullAddress
                                    }
                                }
                                // The two trailing booleans apply to the search field only; the
                                // manual suburb field passes neither.
                                AutoCompleteAddressField(
                                    autoCompleteAddressFieldState,
                                    suggestionLabels,
                                    Modifier.sessionReplayMask(false),
                                    true,
                                    true,
                                )
                                // Same extra 8dp gap as in manual mode, driven by the autocomplete
                                // validator.
                                if (!autoCompleteAddressFieldState.validator(autoCompleteAddressFieldState.value.value)) {
                                    Spacer(Modifier.height(8.dp))
                                }
                            }
                            // The link always names the other mode, and tapping it flips
                            // suggestionEnabled. Field states are not reset, so text entered in
                            // either mode survives a switch.
                            Text(
                                text = stringResource(
                                    if (suggestionEnabled) {
                                        R.string.label_enter_address_manually
                                    } else {
                                        R.string.label_search_for_address
                                    }
                                ),
                                modifier = Modifier
                                    .clickable { suggestionEnabled = !suggestionEnabled }
                                    .sessionReplayMask(false),
                                color = ColorPalette.charcoal,
                                style = AppTheme.typography.labelLarge,
                            )
                            // The checkbox is labeled "set as default", but its checked value
                            // comes from isSameWithShippingAddressChecked and a toggle calls
                            // model.setSaveEnabled. That same flag is what onSaveAddress receives
                            // as isDefaultAddress.
                            if (shippingUiState.showSameWithShippingAddressCheckbox) {
                                CheckboxItem(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 16.dp)
                                        .sessionReplayMask(false),
                                    stringResource(R.string.set_as_default_label),
                                    shippingUiState.isSameWithShippingAddressChecked,
                                ) { model.setSaveEnabled(it) }
                            }
                            // The date of birth is the only input here created with
                            // sessionReplayMask(true); the other inputs pass false.
                            if (shippingUiState.showDOB) {
                                AddressFormTextField(
                                    dobTextFieldState,
                                    Modifier.sessionReplayMask(true),
                                    visualTransformation = DateVisualTransformation(),
                                )
                                Text(
                                    text = stringResource(R.string.label_date_of_birth_hint),
                                    modifier = Modifier.sessionReplayMask(false),
                                    color = ColorPalette.grey,
                                    style = AppTheme.typography.labelSmall,
                                )
                            }
                            // The form note sits between two 8dp spacers, closing the padded field
                            // column before the save button.
                            Spacer(Modifier.height(8.dp))
                            Text(
                                text = stringResource(R.string.label_address_form_note),
                                modifier = Modifier,
                                color = ColorPalette.charcoal,
                                style = AppTheme.typography.bodyMedium,
                            )
                            Spacer(Modifier.height(8.dp))
                        }

                        // These four fields must validate in both modes, and company name must
                        // pass isValidFreeText even though it is stored as optional.
                        val requiredFields = mutableListOf(
                            firstNameFilState,
                            lastNameFieldState,
                            mobileNumberFieldState,
                            companyNameFieldState,
                        )
                        // In search mode only non-blank input is required; the autocomplete
                        // validator is not consulted here. In manual mode the street and suburb
                        // fields join the required list, and the second line never does.
                        val hasAddress: Boolean
                        if (suggestionEnabled) {
                            hasAddress = autoCompleteAddressFieldState.value.value.isNotBlank()
                        } else {
                            requiredFields.add(addressLineFieldState)
                            requiredFields.add(suburbPostcodeFieldState)
                            hasAddress = true
                        }
                        // The date of birth is required only while it is shown. A hidden one keeps
                        // the state's value at save.
                        if (shippingUiState.showDOB) {
                            requiredFields.add(dobTextFieldState)
                        }
                        // Example: in search mode with valid names, phone and company, the input
                        // "12 Main", isLoading false, isSavingAddress false and no poBoxError, the
                        // button is enabled even though no place has been picked.
                        val isSaveEnabled = !shippingUiState.isLoading &&
                            !shippingUiState.isSavingAddress &&
                            shippingUiState.poBoxError == null &&
                            requiredFields.all { it.validator(it.value.value) } &&
                            hasAddress

                        // Nothing is saved in this first branch. The typed search text becomes the
                        // manual street line, the second line and suburb are cleared, and the form
                        // switches modes. The button's enabled state is then recomputed against
                        // the manual required fields, now including the emptied suburb.
                        SaveAddressButton(isSaveEnabled, Modifier.sessionReplayMask(false)) {
                            // No place picked yet: move the typed text into the manual fields
                            if (suggestionEnabled && model.getSelectedAddress() == null) {
                                addressLineFieldState.value.value = autoCompleteAddressFieldState.value.value
                                addressLine2FieldState.value.value = ""
                                suburbPostcodeFieldState.value.value = ""
                                suggestionEnabled = false
                                return@SaveAddressButton
                            }
                            // From here on, search mode reads every address part from the place
                            // chosen through getPlace. Only the street falls back to the typed
                            // text, and the other parts become empty strings if the selection is
                            // missing.
                            val addressLine1 = if (suggestionEnabled) {
                                model.getSelectedAddress()?.addressLine1 ?: autoCompleteAddressFieldState.value.value
                            } else {
                                addressLineFieldState.value.value
                            }
                            val addressLine2 = if (suggestionEnabled) {
                                model.getSelectedAddress()?.addressLine2 ?: ""
                            } else {
                                addressLine2FieldState.value.value
                            }
                            // In manual mode a suburb picked from the lookup wins. Otherwise the
                            // suburb, postcode and state already in the UI state are kept. For
                            // example, editing only the street of an existing address leaves all
                            // three as loaded.
                            val suburb = if (suggestionEnabled) {
                                model.getSelectedAddress()?.suburb ?: ""
                            } else {
                                model.getSelectedSuburb()?.suburb ?: shippingUiState.suburb
                            }
                            val postcode = if (suggestionEnabled) {
                                model.getSelectedAddress()?.postcode ?: ""
                            } else {
                                model.getSelectedSuburb()?.postCode ?: shippingUiState.postcode
                            }
                            val state = if (suggestionEnabled) {
                                model.getSelectedAddress()?.state ?: ""
                            } else {
                                model.getSelectedSuburb()?.state ?: shippingUiState.state
                            }
                            // A hidden date of birth is carried over from the loaded state so
                            // saving does not blank it.
                            val dob = if (shippingUiState.showDOB) {
                                dobTextFieldState.value.value
                            } else {
                                shippingUiState.dob
                            }
                            // The id is passed as null, and every other value is positional, so
                            // this order must match the Address constructor. The type is taken
                            // unchanged from the UI state.
                            val address = Address(
                                null,
                                firstNameFilState.value.value,
                                lastNameFieldState.value.value,
                                mobileNumberFieldState.value.value,
                                normalizeOptionalField(companyNameFieldState.value.value),
                                addressLine1,
                                addressLine2,
                                suburb,
                                state,
                                postcode,
                                dob,
                                shippingUiState.type,
                            )
                            // The screen only assembles the address; persisting it and navigating
                            // afterwards are left to the caller.
                            onSaveAddress(address, shippingUiState.isSameWithShippingAddressChecked)
                        }
                    }
                }
            })
    }
}
