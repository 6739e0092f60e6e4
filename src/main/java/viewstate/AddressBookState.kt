package viewstate

import com.zaldedex.module.domain.features.address.Address

/**
 * The address book screen: the saved shipping and billing addresses (an empty Address when none is
 * saved) and the load's progress and error.
 */
data class AddressBookState(
    val isLoading: Boolean = false,
    val shipping: Address = Address(),
    val billing: Address = Address(),
    val hasSameBillingAddress: Boolean = false,
    val error: Throwable? = null,
    val isDismissed: Boolean = false,
)
