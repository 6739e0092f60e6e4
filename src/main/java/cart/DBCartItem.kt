/*
 * Holds one cart row as nullable fields. Only isOpenPayRestricted has a default, so every other
 * field must be passed to the constructor.
 */
package cart

data class DBCartItem(
	val id: Long?,

	val cartId: String?,

	val qty: Long?,

	val dealId: Long?,

	val mainDeal: String?,

	val subTotal: Double?,

	val isAfterPayRestricted: Boolean?,

	val isOpenPayRestricted: Boolean? = null,

	val isAgeRestricted: Boolean?,

	val isPoBoxEligible: Boolean?,

	val variantOption: String?,

	val sellerName: String?,

	val brandName: String?,

	val sellerID: Long?,

	val edrOfferIds: String?
) {
	companion object
}
