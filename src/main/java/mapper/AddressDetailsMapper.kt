/*
 * Copies an address-details response into the app's AddressDetails, passing each field by
 * position, so the argument order must match the constructor.
 */
package mapper

import app.address3.AddressDetails
import com.zaldedex.module.network.features.address.model.AddressDetailsResponse

fun AddressDetailsResponse.toAddressDetails() =
    AddressDetails(addressId, addressLine1, addressLine2, fullAddress, isSuccess, postcode, state, suburb)
