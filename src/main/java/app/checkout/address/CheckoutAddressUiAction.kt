/*
 * Carries one UI action flag, goToBottom, which is false unless set.
 */
package app.checkout.address

data class CheckoutAddressUiAction(
    val goToBottom: Boolean = false
)
