/*
 * Abstract store of billing addresses looked up by email, with results streamed as Flowable lists.
 */
package app.address2

import entity.BillingAddress
import io.reactivex.Flowable
abstract class EmailAddressGateway {

    abstract fun open()

    abstract fun close()

    abstract fun clearEmail(email: String)

    abstract fun saveAddress(address: BillingAddress)

    abstract fun findAddresses(email: String): Flowable<List<BillingAddress>>

    open fun register(email: String, address: BillingAddress) {
        // Clearing runs before saving, so old entries for the email are removed first.
        clearEmail(email)
        saveAddress(address)
    }
}
