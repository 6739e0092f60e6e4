package app.cart.mapper

import app.cart.model.AlertMessage
import app.cart.model.CartDetails
import app.cart.model.CartSummary
import app.cart.model.LineItem
import app.cart.model.LineItemGroup
import app.cart.model.SellerGroup
import app.cart.model.StaleItemGroup
import app.cart.model.VariantOption2
import app.mapping.toNavLink
import app.mapping.toEdrInfo
import com.zaldedex.module.domain.features.cart.Breadcrumb
import com.zaldedex.module.network.features.cart.models.response.AlertMessageResponse
import com.zaldedex.module.network.features.cart.models.response.BreadcrumbResponse
import com.zaldedex.module.network.features.cart.models.response.CartResultResponse
import com.zaldedex.module.network.features.cart.models.response.LineItemGroupResponse
import com.zaldedex.module.network.features.cart.models.response.LineItemResponse
import com.zaldedex.module.network.features.cart.models.response.SellerGroupResponse
import com.zaldedex.module.network.features.cart.models.response.StaleItemGroupResponse
import com.zaldedex.module.network.features.cart.models.response.VariantOptionResponse
import itemgroup.toBlockKnifeSaleErrorGroup
import itemgroup.toItemGroup
import staleitem.toStaleItem

/**
 * A missing cartID, errorMessages, sellerGroups or paymentProviders falls back to an empty value.
 * myDealForestLink and edrInfo stay null when absent.
 */
fun CartResultResponse.toCartResult(): CartDetails = CartDetails(
    cartId = cartID.orEmpty(),
    itemCount = itemCount,
    subTotalAmount = subTotalAmount,
    shippingTotalAmount = shippingTotalAmount,
    totalAmount = totalAmount,
    isInvalidCart = invalidCart,
    hasError = hasError,
    errorMessages = errorMessages.orEmpty(),
    staleItemGroup = staleItemGroup.toStaleItemGroup(),
    dryzoneItemGroup = dryzoneItemGroup.toItemGroup(),
    blockKnifeSaleGroup = blockKnifeSaleGroup.toBlockKnifeSaleErrorGroup(),
    sellerGroups = sellerGroups.orEmpty().map { it.toSellerGroup() },
    isEligibleForFreightProtection = flagEligibleForFreightProtection,
    isOptInForFreightProtection = flagOptInForFreightProtection,
    freightProtectionAmount = freightProtectionAmount,
    freightProtectionOptInSelectionRequired = freightProtectionOptInSelectionRequired,
    myDealForestLink = myDealForestLink?.toNavLink(),
    shippingDiscountAmount = shippingDiscountAmount,
    edrInfo = edrInfo?.toEdrInfo(),
    isMixedCartForEdr = flagIsMixedCartForEdr,
    paymentProviders = paymentProviders.orEmpty().map { it.toPaymentProvider() }
)

/**
 * A null staleItems or errorMessage becomes empty, so callers need no null checks on either field.
 */
fun StaleItemGroupResponse.toStaleItemGroup(): StaleItemGroup = StaleItemGroup(
    hasStaleItems = flagHasStaleItems,
    staleItems = staleItems.orEmpty().map { it.toStaleItem() },
    errorMessage = errorMessage.orEmpty()
)

/**
 * lineItemGroups is mapped directly with no empty fallback.
 */
fun SellerGroupResponse.toSellerGroup(): SellerGroup = SellerGroup(
    sellerName = sellerName,
    lineItemGroups = lineItemGroups.map { it.toLineItemGroup() }
)

fun LineItemGroupResponse.toLineItemGroup(): LineItemGroup = LineItemGroup(
    shippingCost = shippingCost,
    groupCombinedShippingItem = flagCombinedShippingItem,
    lineItems = lineItems.map { it.toLineItem() }
)

/**
 * variantOptions stays null when absent, while alertMessages, breadcrumbs, edrOfferIds and the
 * names fall back to empty. A missing sellerID becomes 0L.
 */
fun LineItemResponse.toLineItem(): LineItem = LineItem(
    cartLineId = cartLineID,
    itemLink = itemLink?.toNavLink(),
    thumbnailImageUrl = thumbnailImageUrl,
    productTitle = productTitle,
    cartLineQuantity = cartLineQuantity,
    isVariant = flagIsVariant,
    stockLevel = stockLevel,
    availableStock = availableStock,
    isHurry = flagIsHurry,
    isLimitedStock = flagIsLimitedStock,
    isSellingFast = flagIsSellingFast,
    isFreeShipping = flagIsFreeShipping,
    hasPresale = flagHasPresale,
    presaleShippingDate = presaleShippingDate,
    presaleShippingDateFormatted = presaleShippingDateFormatted,
    productSubTotal = productSubTotal,
    shippingCost = shippingCost,
    isFreightFailed = flagIsFreightFailed,
    alertMessages = alertMessages.toAlertMessages(),
    variantOptions = variantOptions?.map { it.toVariantOption() },
    sellerName = sellerName.orEmpty(),
    brandName = brandName.orEmpty(),
    sellerId = sellerID ?: 0L,
    breadcrumbs = breadcrumbs.orEmpty().map { it.toBreadcrumb() },
    edrOfferIds = edrOfferIds.orEmpty()
)

/**
 * This is an extension on a nullable list, so a missing response list maps to an empty list.
 */
fun List<AlertMessageResponse>?.toAlertMessages(): List<AlertMessage> =
    this.orEmpty().map { AlertMessage(message = it.message, type = it.type) }

fun BreadcrumbResponse.toBreadcrumb(): Breadcrumb = Breadcrumb(
    link = link,
    title = title
)

fun VariantOptionResponse.toVariantOption(): VariantOption2 = VariantOption2(
    optionName = optionName,
    optionValue = optionValue,
    sortOrder = sortOrder
)

/**
 * Copies only the totals and freight-protection fields from the details. The subTotalAmount value
 * goes into subtotalAmount.
 */
fun CartDetails.toCartSummary(): CartSummary = CartSummary(
    subtotalAmount = subTotalAmount,
    shippingTotalAmount = shippingTotalAmount,
    totalAmount = totalAmount,
    isOptInForFreightProtection = isOptInForFreightProtection,
    freightProtectionAmount = freightProtectionAmount
)
