package address

import app.checkout.AddressDetails
import app.checkout.SaveAddressBookResult
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import rg.r_2

interface AddressRepository {
    fun searchPostalSuburbs(query: String): r_2<List<PostalSuburbSuggestion>>
    fun saveAddress(address: Address): r_2<SaveAddressBookResult>

    /**
     * This one suspends and may return null; the other methods return r_2 without suspending.
     */
    suspend fun getDefaultAddress(): AddressDetails?

    fun saveAddressWithBillingOption(address: Address, saveShippingAsBillingAddress: Boolean): r_2<SaveAddressBookResult>
}
