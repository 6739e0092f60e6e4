package com.zaldedex.mydeal.features.shipping_address

import com.zaldedex.module.domain.features.address.Address
import state.AddressDefaultsState
import state.MutableBooleanState
import textfield.BaseTextFieldState
import textfield.TextFieldState
import util.digitsOnly

/**
 * Builds an address from the shipping or billing address form fields and submits it.
 */
class ShippingBillingAddressAction(
    private val model: ConfirmOrderAddressViewModel,
    private val autoCompleteAddressField: TextFieldState,
    private val addressLine1Field: BaseTextFieldState,
    private val addressLine2Field: BaseTextFieldState,
    private val suburbOrPostcodeField: TextFieldState,
    private val dobField: BaseTextFieldState,
    private val firstNameField: BaseTextFieldState,
    private val lastNameField: BaseTextFieldState,
    private val companyNameField: BaseTextFieldState,
    private val mobileNumberField: BaseTextFieldState,
    private val onSubmit: (Address, Boolean) -> Unit,
    private val suggestionListVisible: MutableBooleanState<Boolean>,
    private val addressState: AddressDefaultsState<AddressScreenUiState>,
) : () -> Unit {
    /**
     * When the suggestion list is open but no address has been picked, this call only switches to
     * manual entry and returns without calling onSubmit. A second call submits.
     */
    override operator fun invoke() {
        if (suggestionListVisible.isSuggestionListVisible()) {
            if (model.addressDetails == null) {
                // No picked address yet: move the typed text into the manual fields and close the list.
                addressLine1Field.text.value = autoCompleteAddressField.text.value
                addressLine2Field.text.value = ""
                suburbOrPostcodeField.text.value = ""
                suggestionListVisible.setAutoCompleteMenuOpen(false)
                return
            }
        }

        val payload = Address(
            id = null,
            firstName = firstNameField.text.value,
            lastName = lastNameField.text.value,
            companyName = companyNameField.text.value,
            phone = digitsOnly(mobileNumberField.text.value),
            addressLine1 = if (suggestionListVisible.isSuggestionListVisible()) model.addressDetails?.addressLine1 ?: autoCompleteAddressField.text.value else addressLine1Field.text.value,
            addressLine2 = if (suggestionListVisible.isSuggestionListVisible()) model.addressDetails?.addressLine2 ?: "" else addressLine2Field.text.value,
            suburb = if (suggestionListVisible.isSuggestionListVisible()) model.addressDetails?.suburb ?: "" else model.suggestedSuburb?.suburb ?: addressState.uiState().suburb,
            state = if (suggestionListVisible.isSuggestionListVisible()) model.addressDetails?.state ?: "" else model.suggestedSuburb?.state ?: addressState.uiState().state,
            postcode = if (suggestionListVisible.isSuggestionListVisible()) model.addressDetails?.postcode ?: "" else model.suggestedSuburb?.postCode ?: addressState.uiState().postcode,
            dateOfBirth = if (addressState.uiState().showDOB) dobField.text.value else addressState.uiState().dob,
            type = addressState.uiState().type,
        )
        // The second argument carries the "same as shipping address" checkbox state.
        onSubmit(payload, addressState.uiState().isSameWithShippingAddressChecked)
    }
}
