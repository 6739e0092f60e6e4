package addresses

import app.address3.AddressDetails
import app.address3.AddressSuggestion
import app.result.Result2

/**
 * Street address look-up: suggestions for typed text, then the details of the one picked.
 */
interface AddressDataRepository {
    suspend fun searchAddresses(query: String): Result2<List<AddressSuggestion>>

    suspend fun getAddressDetails(id: String): Result2<AddressDetails>
}
