/*
 * Implements AddressDataRepository by calling AddressApi on ioDispatcher. Each response goes
 * through toUiResult, whose lambda maps a successful body into domain address types inside
 * Result2.
 */
package com.zaldedex.module.data.features.address

import app.address3.AddressDetails
import app.address3.AddressSuggestion
import app.api.AddressApi
import com.zaldedex.module.network.features.address.model.toDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapper.toAddressDetails
import app.network.result.toUiResult
import addresses.AddressDataRepository
import app.result.Result2

class AddressRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val addressApiService: AddressApi,
) : AddressDataRepository {
    override suspend fun searchAddresses(intent: String): Result2<List<AddressSuggestion>> = withContext(ioDispatcher) {
        addressApiService.searchAddressSuggestions(intent).toUiResult {
            it.suggestions?.map {
                it.toDomainModel()
            } ?: emptyList()
        }
    }

    /**
     * The id is passed unchanged to the API, and the response body is converted with
     * toAddressDetails.
     */
    override suspend fun getAddressDetails(id: String): Result2<AddressDetails> = withContext(ioDispatcher) {
        addressApiService.getAddressDetails(id).toUiResult {
            it.toAddressDetails()
        }
    }
}
