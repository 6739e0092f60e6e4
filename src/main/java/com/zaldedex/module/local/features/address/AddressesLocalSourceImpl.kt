/*
 * Stores and reads one address per email through two DAOs of the app database: the shipping DAO,
 * converted through ContactAddress, and the billing DAO, converted through BillingAddress. Writes
 * are Completables that register the converted row and then complete. Reads are Flowables that
 * turn each query result into a domain Address, with a typed empty default. Session cleanup closes
 * both DAOs, and clearAddresses opens them.
 */
package com.zaldedex.module.local.features.address

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.local.AppDatabase
import entity.BillingAddress
import entity.ContactAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.address.AddressService
import io.reactivex.Completable
import io.reactivex.Flowable

class AddressesLocalSourceImpl(
    private val database: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : AddressService {
    /**
     * Runs on ioDispatcher so both close calls happen off the caller's thread, shipping before
     * billing.
     */
    override suspend fun clearSession() {
        withContext(ioDispatcher) {
            database.shippingAddressDao().close()
            database.billingAddressDao().close()
        }
    }

    /**
     * Both open calls run synchronously inside the create block, so completion is signalled only
     * after each returns.
     */
    override fun clearAddresses(): Completable {
        return Completable.create { emitter ->
            database.shippingAddressDao().open()
            database.billingAddressDao().open()
            emitter.onComplete()
        }
    }

    /**
     * Each billing query emission is mapped: the first row becomes the domain address, and any
     * further rows are ignored.
     */
    override fun getAddress(email: String): Flowable<Address> {
        // Falls back to an empty billing address when nothing is stored
        return database.billingAddressDao().findAddresses(email).map { addresses ->
            addresses.firstOrNull()?.let { BillingAddress.toDomain(it) }
                ?: Address(type = AddressType.Billing())
        }
    }

    /**
     * Writes to the shipping DAO under the given email.
     */
    override fun saveAddress(email: String, address: Address): Completable {
        return Completable.create { emitter ->
            database.shippingAddressDao().register(email, ContactAddress.create(email, address))
            emitter.onComplete()
        }
    }

    /**
     * Writes to the billing DAO, not the shipping one used by saveAddress.
     */
    override fun updateAddress(email: String, address: Address): Completable {
        return Completable.create { emitter ->
            database.billingAddressDao().register(email, BillingAddress.create(email, address))
            emitter.onComplete()
        }
    }

    /**
     * Mirrors getAddress against the shipping DAO.
     */
    override fun fetchAddress(email: String): Flowable<Address> {
        // Falls back to an empty shipping address when nothing is stored
        return database.shippingAddressDao().findAddresses(email).map { addresses ->
            addresses.firstOrNull()?.let { ContactAddress.toDomain(it) }
                ?: Address(type = AddressType.Shipping())
        }
    }

}
