/*
 * Pairs an address id with its full text, and unlike AddressDetails neither value can be null.
 */
package app.address3

data class AddressSuggestion(
    val addressId: String,
    val fullAddress: String
)
