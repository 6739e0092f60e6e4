/*
 * Turns the address form into an Address and hands it to onSubmit with the same-as-shipping flag.
 * While the suggestion list is shown, the address lines, suburb, state and postcode come from the
 * model's picked addressDetails. While it is hidden, they come from the manual fields and the
 * selected suburb. If the list is shown but nothing is picked, the call switches to manual entry
 * and submits nothing.
 */
package com.zaldedex.mydeal.features.shipping_address

import com.zaldedex.module.domain.features.address.Address
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import textfield.BaseTextFieldState
import textfield.TextFieldState
import app.util.digitsOnly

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
    private val suggestionListVisible: MutableState<Boolean>,
    private val addressState: State<AddressScreenUiState>,
) : () -> Unit {
    override operator fun invoke() {
        if (suggestionListVisible.value) {
            // When the list is shown and an address is picked, control falls through and submits
            // the picked address.
            if (model.addressDetails == null) {
                // No picked address yet: move the typed text into the manual fields and close the list.
                addressLine1Field.value.value = autoCompleteAddressField.value.value
                addressLine2Field.value.value = ""
                suburbOrPostcodeField.value.value = ""
                suggestionListVisible.value = false
                // Nothing is submitted here, so the next call, with the list now hidden, reads the
                // manual fields.
                return
            }
        }

        // The mobile number keeps only its digits. With the list hidden, suburb, state and
        // postcode use model.selectedSuburb, else addressState. The date of birth comes from the
        // field only when showDOB is set.
        val payload = Address(
            id = null,
            firstName = firstNameField.value.value,
            lastName = lastNameField.value.value,
            companyName = companyNameField.value.value,
            mobileNumber = mobileNumberField.value.value.digitsOnly(),
            addressLine1 = if (suggestionListVisible.value) model.addressDetails?.addressLine1 ?: autoCompleteAddressField.value.value else addressLine1Field.value.value,
            addressLine2 = if (suggestionListVisible.value) model.addressDetails?.addressLine2 ?: "" else addressLine2Field.value.value,
            suburb = if (suggestionListVisible.value) model.addressDetails?.suburb ?: "" else model.selectedSuburb?.suburb ?: addressState.value.suburb,
            state = if (suggestionListVisible.value) model.addressDetails?.state ?: "" else model.selectedSuburb?.state ?: addressState.value.state,
            postCode = if (suggestionListVisible.value) model.addressDetails?.postcode ?: "" else model.selectedSuburb?.postCode ?: addressState.value.postcode,
            dob = if (addressState.value.showDOB) dobField.value.value else addressState.value.dob,
            type = addressState.value.type,
        )
        onSubmit(payload, addressState.value.isSameWithShippingAddressChecked)
    }
}
