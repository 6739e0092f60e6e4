package app.address2

import address.Address2
import io.reactivex.Flowable
abstract class EmailAddressGateway {

    abstract fun open()

    abstract fun close()

    abstract fun clearEmail(email: String)

    abstract fun saveAddress(address: Address2)

    abstract fun findAddresses(email: String): Flowable<List<Address2>>

    /**
     * Clears the email's stored entries first, so the saved address replaces them rather than
     * adding to them.
     */
    open fun register(email: String, address: Address2) {
        clearEmail(email)
        saveAddress(address)
    }
}
