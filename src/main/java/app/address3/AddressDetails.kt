/*
 * Holds one address as nullable parts (lines, suburb, state, postcode), plus an isSuccess flag.
 */
package app.address3

data class AddressDetails(
    val addressId: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val fullAddress: String?,
    val isSuccess: Boolean,
    val postcode: String?,
    val state: String?,
    val suburb: String?
)
