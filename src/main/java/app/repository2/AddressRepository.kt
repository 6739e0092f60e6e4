package app.repository2

import app.address3.AddressDetails
import app.address3.AddressSuggestion
import app.result.Result2

/**
 * Repository interface for managing address-related operations.
 *
 * This interface supports searching for addresses based on a query string and retrieving
 * detailed information for a specific address by ID.
 */
interface AddressRepository {
  /**
   * Searches for addresses matching the provided query.
   *
   * @param query The search string for finding matching addresses.
   * @return A result containing a list of address suggestions matching the query,
   * or an error if the operation failed.
   */
  suspend fun searchAddresses(query: String): Result2<List<AddressSuggestion>>

  /**
   * Retrieves detailed information about a specific address.
   *
   * @param addressId The identifier of the address to retrieve.
   * @return A result containing the address details, or an error if the operation failed.
   */
  suspend fun getAddressDetails(addressId: String): Result2<AddressDetails>
}
