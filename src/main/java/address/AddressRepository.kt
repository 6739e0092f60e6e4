package address

import app.checkout.AddressDetails
import app.checkout.SaveAddressBookResult
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import io.reactivex.Single

interface AddressRepository {
    fun searchPostalSuburbs(query: String): Single<List<PostalSuburbSuggestion>>
    fun saveAddress(address: Address): Single<SaveAddressBookResult>

    /**
     * This one suspends and may return null; the other methods return Single without suspending.
     */
    suspend fun getDefaultAddress(): AddressDetails

    fun saveAddressWithBillingOption(address: Address, saveShippingAsBillingAddress: Boolean): Single<SaveAddressBookResult>
}
