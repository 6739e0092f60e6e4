/*
 * Describes the cart result body as Gson fills it: counts and money totals, error state, groups of
 * problem items, seller groups, freight-protection options and payment providers. Each field is
 * bound by its @SerializedName key, so renaming a Kotlin property is harmless while changing a key
 * string breaks parsing. Gson sets fields by reflection and skips Kotlin's null checks, so
 * non-null types here can still hold null when a key is absent.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.zaldedex.module.network.features.cart.models.response.checkout.PaymentProviderDTO
import com.zaldedex.module.network.features.common.model.EdrInfoDTO
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.zaldedex.module.network.features.order.response.BlockKnifeSaleErrorGroupDTO
import com.zaldedex.module.network.features.order.response.DryzoneItemGroupDTO
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartResultResponse(
    @SerializedName("cartID")
    val cartID: String?,
    @SerializedName("itemCount")
    val itemCount: Int,
    @SerializedName("subTotalAmount")
    val subTotalAmount: Double,
    @SerializedName("shippingTotalAmount")
    val shippingTotalAmount: Double,
    @SerializedName("totalAmount")
    val totalAmount: Double,
    /**
     * Validation error status for cart
     */
    @SerializedName("invalidCart")
    val invalidCart: Boolean,
    @SerializedName("hasError")
    val hasError: Boolean,
    @SerializedName("errorMessages")
    val errorMessages: List<String>?,
    @SerializedName("staleItemGroup")
    val staleItemGroup: StaleItemGroupResponse,
    @SerializedName("dryzoneItemGroup")
    val dryzoneItemGroup: DryzoneItemGroupDTO,
    @SerializedName("blockKnifeSaleGroup")
    val blockKnifeSaleGroup: BlockKnifeSaleErrorGroupDTO,
    @SerializedName("sellerGroups")
    val sellerGroups: List<SellerGroupResponse>?,
    @SerializedName("flagEligibleForFreightProtection")
    val flagEligibleForFreightProtection: Boolean,
    @SerializedName("flagOptInForFreightProtection")
    val flagOptInForFreightProtection: Boolean?,
    @SerializedName("freightProtectionAmount")
    val freightProtectionAmount: Double,
    @SerializedName("freightProtectionOptInSelectionRequired")
    val freightProtectionOptInSelectionRequired: Boolean?,
    @SerializedName("myDealForestLink")
    val myDealForestLink: NavLinkDTO?,
    @SerializedName("shippingDiscountAmount")
    val shippingDiscountAmount: BigDecimal,
    @SerializedName("edrInfo")
    val edrInfo: EdrInfoDTO?,
    @SerializedName("isMixedCartForEDR")
    val flagIsMixedCartForEdr: Boolean,
    @SerializedName("paymentProviders")
    val paymentProviders: List<PaymentProviderDTO>?,
)
