/*
 * Declares address operations keyed by email, exposing reads as RxJava Flowable streams and writes
 * as Completable, plus a suspending session clear.
 */
package app.address

import com.zaldedex.module.domain.features.address.Address
import io.reactivex.Completable
import io.reactivex.Flowable

interface AddressService {
    fun getAddress(email: String): Flowable<Address>

    fun saveAddress(email: String, address: Address): Completable

    fun fetchAddress(email: String): Flowable<Address>

    fun updateAddress(email: String, address: Address): Completable

    fun clearAddresses(): Completable

    suspend fun clearSession()
}
