package app.repository2

import addresses.AddressDataRepository
import app.address3.AddressDetails
import app.address3.AddressSuggestion
import app.result.Result2

/**
 * Implementation of AddressRepository that delegates address operations to the AddressDataRepository.
 *
 * Address search and retrieval are passed through to the AddressDataRepository unchanged.
 */
class AddressRepositoryImpl(
  private val addressRepository: AddressDataRepository,
) : AddressRepository {
  /**
   * The query is passed unchanged, with no trimming or empty check, so an empty query still
   * reaches the data repository.
   */
  override suspend fun searchAddresses(query: String): Result2<List<AddressSuggestion>> =
    addressRepository.searchAddresses(query)

  override suspend fun getAddressDetails(addressId: String): Result2<AddressDetails> =
    addressRepository.getAddressDetails(addressId)
}
