/*
 * Rebuilds these navigation arguments from a Bundle. fromBundle checks for the address key, reads
 * and casts the address, then checks for and reads the boolean flag. It throws if either key is
 * missing, if Address is neither Parcelable nor Serializable, or if the address is null.
 */
package addressbook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zaldedex.module.domain.features.address.Address
import java.io.Serializable

data class EditAddressBookFragmentArgs(
	val address: Address,
	val hasSameBillingAddress: Boolean
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): EditAddressBookFragmentArgs {
			// The class loader is set before any read so that get can unmarshal the stored
			// Address.
			bundle.classLoader = EditAddressBookFragmentArgs::class.java.classLoader
			if (!bundle.containsKey("address")) {
				throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
			} else if (!Parcelable::class.java.isAssignableFrom(Address::class.java) && !Serializable::class.java.isAssignableFrom(Address::class.java)) {
				throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			} else {
				// A present key whose value is null still fails here, because the address property
				// is non-null.
				val address = bundle.get("address") as Address? ?: throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.")
				if (!bundle.containsKey("hasSameBillingAddress")) {
					throw IllegalArgumentException("Required argument \"hasSameBillingAddress\" is missing and does not have an android:defaultValue")
				} else {
					val hasSameBillingAddress = bundle.getBoolean("hasSameBillingAddress")
					return EditAddressBookFragmentArgs(address, hasSameBillingAddress)
				}
			}
		}
	}
}
