/*
 * Builds the navigation action to the edit-address destination. It packs the address and the
 * shared-billing flag into a Bundle under the keys the destination reads. The constructor is
 * private, so callers get the action only through the companion factory.
 */
package com.zaldedex.mydeal.features.address_book

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.mydeal.R
import java.io.Serializable

class EditAddressBookFragmentDirections private constructor() {
    private data class ActionToEditAddressBook(
        val address: Address,
        val hasSameBillingAddress: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_toEditAddressBook

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the Address class, not the instance, so the same branch is taken
                // for every call. Parcelable wins if both interfaces are implemented, and
                // implementing neither throws when arguments is read, not when the action is
                // created.
                if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
                    result.putParcelable("address", this.address as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    result.putSerializable("address", this.address as Serializable)
                } else {
                    throw UnsupportedOperationException(Address::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("hasSameBillingAddress", this.hasSameBillingAddress)
                return result
            }
    }

    companion object {
        fun actionToEditAddressBook(address: Address, hasSameBillingAddress: Boolean): NavDirections =
                ActionToEditAddressBook(address, hasSameBillingAddress)
    }
}
