package com.zaldedex.module.local.features.address

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.local.AppDatabase
import entity.BillingAddressEntity
import entity.ContactAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.address.AddressService
import rg.a_2
import rg.g_2

class AddressesLocalSourceImpl(
    private val database: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : AddressService {
    /**
     * Shipping is cleared before billing. If the first clear throws, billing is left untouched.
     */
    override suspend fun clearAddress() {
        withContext(ioDispatcher) {
            database.shippingAddressDao().clear()
            database.billingAddressDao().clear()
        }
    }

    override fun clearAddresses(): a_2 {
        return a_2.f { emitter ->
            database.shippingAddressDao().deleteAll()
            database.billingAddressDao().deleteAll()
            // Reached only after both deletes return, so a failed delete never signals completion.
            emitter.a()
        }
    }

    /**
     * When several rows match the email, only the first is mapped and the rest are ignored.
     */
    override fun getBillingAddress(email: String): g_2<Address> {
        // Falls back to an empty billing address when nothing is stored
        return database.billingAddressDao().fetch(email).v { addresses ->
            addresses.firstOrNull()?.let { BillingAddressEntity.toDomain(it) }
                ?: Address(type = AddressType.Billing())
        }
    }

    /**
     * Despite its name, this writes to the shipping address table; updateAddress is the one that
     * writes billing.
     */
    override fun saveAddress(email: String, address: Address): a_2 {
        return a_2.f { emitter ->
            database.shippingAddressDao().save(email, ContactAddress.create(email, address))
            emitter.a()
        }
    }

    /**
     * Writes the billing address table, not shipping.
     */
    override fun updateAddress(email: String, address: Address): a_2 {
        return a_2.f { emitter ->
            database.billingAddressDao().save(email, BillingAddressEntity.create(email, address))
            emitter.a()
        }
    }

    override fun getShippingAddress(email: String): g_2<Address> {
        // Falls back to an empty shipping address when nothing is stored
        return database.shippingAddressDao().fetch(email).v { addresses ->
            addresses.firstOrNull()?.let { ContactAddress.toDomain(it) }
                ?: Address(type = AddressType.Shipping())
        }
    }

}
