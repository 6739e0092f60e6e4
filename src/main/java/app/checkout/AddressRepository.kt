/*
 * Declares the address operations. Suburb search and both save calls return RxJava Singles, while
 * loading the current details is a suspend call. saveAddress also takes a flag to save shipping as
 * billing.
 */
package app.checkout

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import io.reactivex.Single

interface AddressRepository {
    fun searchPostalSuburbs(query: String): Single<List<PostalSuburbSuggestion>>
    suspend fun getAddressDetails(): AddressDetails
    fun saveBillingAddress(address: Address): Single<SaveAddressBookResult>
    fun saveAddress(address: Address, saveShippingAsBillingAddress: Boolean): Single<SaveAddressBookResult>
}
