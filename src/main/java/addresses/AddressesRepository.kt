/*
 * Mixes Rx streams for reading and saving addresses with suspending calls for clearing the cache
 * and validating a postcode; the look-ups return the same PostalSuburbSuggestion type as
 * AddressRemoteSource.
 */
package addresses

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The signed-in customer's cached shipping and billing addresses, and postcode look-ups.
 */
interface AddressesRepository {
    fun getBillingAddress(): Flowable<Address>

    fun getShippingAddress(): Flowable<Address>

    fun saveBillingAddress(address: Address): Completable

    fun saveShippingAddress(shippingAddress: Address): Completable

    /**
     * Saves both addresses as one Completable rather than two separate saves.
     */
    fun saveAddresses(shipping: Address, billing: Address): Completable

    fun clearDOB(): Completable

    suspend fun clearCachedAddresses()

    fun searchPostalSuburbs(query: String): Single<List<PostalSuburbSuggestion>>

    suspend fun validatePostalSuburb(postcode: String, suburb: String): PostalSuburbSuggestion
}
