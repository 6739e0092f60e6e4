/*
 * Keeps billing and shipping addresses in a local store keyed by the logged-in user's email, and
 * passes postcode and suburb lookups to a remote source. Each address operation first takes the
 * session from observeLoggedInUser, then reads or writes the local store for that email. The two
 * save paths that merge with stored data read cached values through first(Address()), so a stream
 * that completes empty yields a default Address instead of an error. Validation is a suspend call
 * run on the injected dispatcher.
 */
package com.zaldedex.module.data.features.address

import app.address.AddressService
import app.session.SessionStore
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import addresses.AddressRemoteSource
import addresses.AddressesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class AddressesRepositoryImpl(
    private val remoteSource: AddressRemoteSource,
    private val localSource: AddressService,
    private val authLocalSource: SessionStore,
    private val ioDispatcher: CoroutineDispatcher
) : AddressesRepository {

    /**
     * Billing is read with getAddress and shipping with fetchAddress, so the two reads stay
     * separate even though both use the same email key.
     */
    override fun getBillingAddress(): Flowable<Address> {
        return authLocalSource.observeLoggedInUser()
            .flatMapPublisher { userSession ->
                localSource.getAddress(userSession.email)
            }
    }

    override fun getShippingAddress(): Flowable<Address> {
        return authLocalSource.observeLoggedInUser()
            .flatMapPublisher { userSession ->
                localSource.fetchAddress(userSession.email)
            }
    }

    override fun saveBillingAddress(address: Address): Completable {
        return authLocalSource.observeLoggedInUser()
            .flatMapCompletable { userSession ->
                localSource.updateAddress(userSession.email, address)
            }
    }

    /**
     * Once shipping is written, billing is also set to the shipping address, but only when the
     * stored billing has a blank first line; a user's first shipping save therefore also fills in
     * billing.
     */
    override fun saveShippingAddress(shippingAddress: Address): Completable {
        return authLocalSource.observeLoggedInUser()
            .flatMapCompletable { userSession ->
                localSource.saveAddress(userSession.email, shippingAddress)
                    .andThen(getBillingAddress().first(Address()))
                    .flatMapCompletable { cachedBillingAddress ->
                        if (cachedBillingAddress.isAddressLine1Blank()) {
                            localSource.updateAddress(userSession.email, shippingAddress)
                        } else {
                            Completable.complete()
                        }
                    }
            }
    }

    override fun saveAddresses(shipping: Address, billing: Address): Completable {
        return authLocalSource.observeLoggedInUser()
            .flatMapCompletable { userSession ->
                getShippingAddress()
                    .first(Address())
                    .flatMap { cachedShippingAddress ->
                        // Only saving dob to shipping
                        val shippingWithDob = when {
                            // Incoming shipping replaces the stored one only when nothing with a
                            // first line is stored and the incoming first line is not blank.
                            // Example: stored line1 "" with dob "X", incoming "1 Main St" with dob
                            // "" saves "1 Main St" with dob "X".
                            cachedShippingAddress.hasAddressLine1().not() &&
                                shipping.isAddressLine1Blank().not() -> shipping
                            else -> cachedShippingAddress
                        }.copy(
                            dob = shipping.dob.ifBlank { cachedShippingAddress.dob }
                        )
                        // The saved shipping value is emitted after the write completes so the
                        // billing step can fall back to it as `it`.
                        localSource.saveAddress(
                            userSession.email,
                            shippingWithDob
                        ).andThen(
                            Single.just(shippingWithDob)
                        )
                    }
                    .flatMapCompletable {
                        getBillingAddress()
                            .first(Address())
                            .flatMapCompletable { cachedBillingAddress ->
                                localSource.updateAddress(
                                    userSession.email,
                                    when {
                                        // Billing priority: a stored billing with a first line
                                        // always wins, then the shipping just saved when the
                                        // incoming billing is blank, then the incoming billing.
                                        cachedBillingAddress.hasAddressLine1() -> cachedBillingAddress
                                        billing.isAddressLine1Blank() -> it
                                        billing.hasAddressLine1() -> billing
                                        else -> cachedBillingAddress
                                    }
                                )
                            }
                    }
            }
    }

    /**
     * The session only gates this call; clearAddresses takes no email.
     */
    override fun clearDOB(): Completable {
        return authLocalSource.observeLoggedInUser()
            .flatMapCompletable { userSession ->
                localSource.clearAddresses()
            }
    }

    /**
     * This runs on the caller's context, because unlike validatePostalSuburb it does not switch
     * dispatcher.
     */
    override suspend fun clearCachedAddresses() {
        localSource.clearSession()
    }

    override fun searchPostalSuburbs(query: String): Single<List<PostalSuburbSuggestion>> {
        return remoteSource.getPostalSuburbSuggestions(query)
    }

    override suspend fun validatePostalSuburb(
        postcode: String,
        suburb: String
    ): PostalSuburbSuggestion = withContext(ioDispatcher) {
        // withContext moves the remote validation onto ioDispatcher and returns its result
        // unchanged.
        return@withContext remoteSource.validatePostalSuburb(postcode, suburb)
    }
}
