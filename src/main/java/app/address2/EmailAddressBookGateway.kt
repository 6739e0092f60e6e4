/*
 * Abstract store of contact addresses looked up by email, with results streamed as Flowable lists.
 */
package app.address2

import entity.ContactAddress
import io.reactivex.Flowable
abstract class EmailAddressBookGateway {

    abstract fun open()

    abstract fun close()

    abstract fun clearEmail(email: String)

    abstract fun saveAddress(address: ContactAddress)

    abstract fun findAddresses(email: String): Flowable<List<ContactAddress>>

    open fun register(email: String, address: ContactAddress) {
        // Clearing runs before saving, so old entries for the email are removed first.
        clearEmail(email)
        saveAddress(address)
    }
}
