package app.address

import com.zaldedex.module.domain.features.address.Address
import rg.a_2
import rg.g_2

/**
 * Every address operation is keyed by email except clearAddresses and clearSession.
 */
interface AddressService {
    fun getAddress(email: String): g_2<Address>

    fun saveAddress(email: String, address: Address): a_2

    fun fetchAddress(email: String): g_2<Address>

    fun updateAddress(email: String, address: Address): a_2

    fun clearAddresses(): a_2

    suspend fun clearSession()
}
