/*
 * Adapts the checkout address repository contract onto a remote address source, with each call
 * passed straight through and no state kept between calls. Suburb search and both save operations
 * hand back the remote Rx Single unchanged. Default-address lookup is a suspend call that runs on
 * the injected IO dispatcher.
 */
package com.zaldedex.module.data.features.addressBook

import address.AddressRepository
import app.checkout.AddressDetails
import app.checkout.SaveAddressBookResult
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import io.reactivex.Single

class AddressBookRepositoryImpl(
    private val remoteSource: AddressRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : app.checkout.AddressRepository {
    override fun searchPostalSuburbs(query: String): Single<List<PostalSuburbSuggestion>> {
        return remoteSource.searchPostalSuburbs(query)
    }

    override suspend fun getAddressDetails(): AddressDetails =
        withContext(ioDispatcher) {
            remoteSource.getDefaultAddress()
        }

    override fun saveBillingAddress(address: Address): Single<SaveAddressBookResult> {
        return remoteSource.saveAddress(address)
    }

    override fun saveAddress(
        address: Address,
        saveShippingAsBillingAddress: Boolean,
    ): Single<SaveAddressBookResult> {
        // The shipping-as-billing choice is forwarded as a flag, whereas saveBillingAddress uses
        // the plain saveAddress call without one.
        return remoteSource.saveAddressWithBillingOption(address, saveShippingAsBillingAddress)
    }
}
