/*
 * Implements the address repository over a remote address-book API. Both save methods build a flat
 * JSON object from an Address, serialize it, wrap it with the inherited createJsonBody, post it
 * and map the reply with toSaveAddressBook. Saving and suburb search return RxJava Singles, while
 * fetching the default address is a suspend call run on the injected dispatcher.
 */
package com.zaldedex.module.network.features.addressbook

import address.AddressRepository
import app.api.AddressBookApi
import app.checkout.AddressDetails
import app.checkout.SaveAddressBookResult
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.google.gson.JsonObject
import app.json.JsonBodyFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.addressbook.mapper.toAddress
import app.addressbook.mapper.toSaveAddressBook
import io.reactivex.Single

/**
 * Only getDefaultAddress uses the dispatcher; the Single-returning methods apply no scheduler
 * here.
 */
class AddressBookRemoteSourceImpl(
    private val addressBookApiServices: AddressBookApi,
    private val ioDispatcher: CoroutineDispatcher
) : JsonBodyFactory(), AddressRepository {

    /**
     * Posts to the billing endpoint with nine address keys; keep the key names in step with
     * saveAddressWithBillingOption, which sends the same set.
     */
    override fun saveAddress(address: Address): Single<SaveAddressBookResult> {
        val billingAddress = JsonObject()
        billingAddress.addProperty("firstName", address.firstName)
        billingAddress.addProperty("lastName", address.lastName)
        billingAddress.addProperty("mobileNumber", address.mobileNumber)
        billingAddress.addProperty("companyName", address.companyName)
        billingAddress.addProperty("address", address.addressLine1)
        billingAddress.addProperty("address2", address.addressLine2)
        billingAddress.addProperty("suburb", address.suburb)
        billingAddress.addProperty("state", address.state)
        billingAddress.addProperty("postcode", address.postCode)

        val body = billingAddress.toString()

        // map transforms only a successful reply; a failed request reaches subscribers unchanged
        // as the Single's error.
        return addressBookApiServices.saveBillingAddress(createJsonBody(body))
            .map { it.toSaveAddressBook() }
    }

    /**
     * withContext suspends the caller until the fetch and the toAddress mapping finish on
     * ioDispatcher, then resumes the caller with the result.
     */
    override suspend fun getDefaultAddress(): AddressDetails =
        withContext(ioDispatcher) {
            addressBookApiServices.getCustomerAddressDetails()
                .toAddress()
        }

    /**
     * orEmpty turns a missing suggestions list into an empty one, so subscribers receive an empty
     * list rather than null.
     */
    override fun searchPostalSuburbs(query: String): Single<List<PostalSuburbSuggestion>> =
        addressBookApiServices.searchPostalSuburbs(query)
            .map { response ->
                response
                    .data
                    .suggestions
                    .orEmpty()
            }

    override fun saveAddressWithBillingOption(
        address: Address,
        saveShippingAsBillingAddress: Boolean
    ): Single<SaveAddressBookResult> {
        val shippingAddress = JsonObject()
        shippingAddress.addProperty("firstName", address.firstName)
        shippingAddress.addProperty("lastName", address.lastName)
        shippingAddress.addProperty("mobileNumber", address.mobileNumber)
        shippingAddress.addProperty("companyName", address.companyName)
        shippingAddress.addProperty("address", address.addressLine1)
        shippingAddress.addProperty("address2", address.addressLine2)
        shippingAddress.addProperty("suburb", address.suburb)
        shippingAddress.addProperty("state", address.state)
        shippingAddress.addProperty("postcode", address.postCode)
        // Uses the same keys as saveAddress plus this boolean, which carries the caller's choice
        // to also use the address for billing.
        shippingAddress.addProperty(
            "isBillingAndShippingSameAddress",
            saveShippingAsBillingAddress
        )

        val body = shippingAddress.toString()

        return addressBookApiServices
            .saveShippingAddress(createJsonBody(body))
            .map { it.toSaveAddressBook() }
    }
}
