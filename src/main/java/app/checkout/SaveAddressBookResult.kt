/*
 * Outcome of an address save: success and error flags plus a message.
 */
package app.checkout

data class SaveAddressBookResult(val isSuccess: Boolean, val hasError: Boolean, val message: String)
