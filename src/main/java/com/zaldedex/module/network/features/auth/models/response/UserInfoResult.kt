/*
 * Holds the customer profile that Gson parses from the nested "result" JSON object. It combines
 * identity, cart, card, contact, location and search-token fields, and each field is matched to
 * its JSON key through @SerializedName.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.network.features.salesforce.models.response.SalesForceResponse

/**
 * cartId, salesForceResponse and postalSuburb have no default, so Kotlin callers must always pass
 * them. The JSON key for salesForceResponse is "salesForceUserResponse", so that annotation must
 * stay if the property is renamed. The email field is nullable but defaults to an empty string.
 */
data class UserInfoResult(
    @SerializedName("customerId")
    val customerId: Long = 0,
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("firstName")
    val firstName: String = "",
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("cartLineCount")
    val cartLineCount: Int = 0,
    @SerializedName("edrCardNumber")
    val edrCardNumber: String? = null,
    @SerializedName("cartId")
    val cartId: String?,
    @SerializedName("salesForceUserResponse")
    val salesForceResponse: SalesForceResponse?,
    @SerializedName("postalSuburb")
    val postalSuburb: PostalSuburbSuggestion?,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("algoliaUserToken")
    val algoliaUserToken: String? = null,
    @SerializedName("hasPasswordAccount")
    val hasPasswordAccount: Boolean = false
)
