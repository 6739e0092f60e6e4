/*
 * Turns a cart network response into the app's cart model. toCartResult is the entry point: it
 * maps the top-level totals and flags, then hands each nested group to its own mapper, down
 * through seller groups, line item groups and line items to their variant options, breadcrumbs and
 * alert messages. The stale, dryzone and block-knife-sale groups all reuse toStaleItem, so an
 * entry in any of them gets the same title and link rules. toCartSummary reads an already mapped
 * CartDetails, so it runs after toCartResult. None of the functions here keep state between calls.
 */
package app.cart.mapper

import app.cart.model.AlertMessage
import app.cart.model.CartDetails
import app.cart.model.CartSummary
import app.cart.model.LineItem
import app.cart.model.LineItemGroup
import app.cart.model.SellerGroup
import app.cart.model.StaleItemGroup
import app.cart.model.VariantOption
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
import app.checkout3.DryzoneItemGroup
import app.sale.model.BlockKnifeSaleErrorGroup
import app.sale.model.StaleItem
import com.zaldedex.module.network.features.order.response.DryzoneItemGroupDTO
import com.zaldedex.module.network.features.order.response.BlockKnifeSaleErrorGroupDTO
import com.zaldedex.module.network.features.common.model.StaleItemDTO

/**
 * A missing cartID, errorMessages, sellerGroups or paymentProviders falls back to an empty value.
 * myDealForestLink and edrInfo stay null when absent.
 */
fun CartResultResponse.toCartResult(): CartDetails = CartDetails(
    cartID = cartID.orEmpty(),
    itemCount = itemCount,
    subTotalAmount = subTotalAmount,
    shippingTotalAmount = shippingTotalAmount,
    totalAmount = totalAmount,
    invalidCart = invalidCart,
    hasError = hasError,
    errorMessages = errorMessages.orEmpty(),
    staleItemGroup = staleItemGroup.toStaleItemGroup(),
    dryzoneItemGroup = dryzoneItemGroup.toItemGroup(),
    blockKnifeSaleGroup = blockKnifeSaleGroup.toBlockKnifeSaleErrorGroup(),
    sellerGroups = sellerGroups.orEmpty().map { it.toSellerGroup() },
    flagEligibleForFreightProtection = flagEligibleForFreightProtection,
    flagOptInForFreightProtection = flagOptInForFreightProtection,
    freightProtectionAmount = freightProtectionAmount,
    freightProtectionOptInSelectionRequired = freightProtectionOptInSelectionRequired,
    myDealForestLink = myDealForestLink?.toNavLink(),
    shippingDiscountAmount = shippingDiscountAmount,
    edrInfo = edrInfo?.toEdrInfo(),
    flagIsMixedCartForEdr = flagIsMixedCartForEdr,
    paymentProviders = paymentProviders.orEmpty().map { it.toPaymentProvider() }
)

/**
 * A null staleItems or errorMessage becomes empty, so callers need no null checks on either field.
 */
fun StaleItemGroupResponse.toStaleItemGroup(): StaleItemGroup = StaleItemGroup(
    flagHasStaleItems = flagHasStaleItems,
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

/**
 * shippingCost and flagCombinedShippingItem pass through unchanged, and each line item goes
 * through toLineItem in response order; for example a group with three line items yields a
 * LineItemGroup whose lineItems holds three LineItem values in the same order.
 */
fun LineItemGroupResponse.toLineItemGroup(): LineItemGroup = LineItemGroup(
    shippingCost = shippingCost,
    flagCombinedShippingItem = flagCombinedShippingItem,
    lineItems = lineItems.map { it.toLineItem() }
)

/**
 * variantOptions stays null when absent, while alertMessages, breadcrumbs, edrOfferIds and the
 * names fall back to empty. A missing sellerID becomes 0L.
 */
fun LineItemResponse.toLineItem(): LineItem = LineItem(
    cartLineID = cartLineID,
    itemLink = itemLink?.toNavLink(),
    thumbnailImageUrl = thumbnailImageUrl,
    productTitle = productTitle,
    cartLineQuantity = cartLineQuantity,
    flagIsVariant = flagIsVariant,
    stockLevel = stockLevel,
    availableStock = availableStock,
    flagIsHurry = flagIsHurry,
    flagIsLimitedStock = flagIsLimitedStock,
    flagIsSellingFast = flagIsSellingFast,
    flagIsFreeShipping = flagIsFreeShipping,
    flagHasPresale = flagHasPresale,
    presaleShippingDate = presaleShippingDate,
    presaleShippingDateFormatted = presaleShippingDateFormatted,
    productSubTotal = productSubTotal,
    shippingCost = shippingCost,
    flagIsFreightFailed = flagIsFreightFailed,
    alertMessages = alertMessages.toAlertMessages(),
    variantOptions = variantOptions?.map { it.toVariantOption() },
    sellerName = sellerName.orEmpty(),
    brandName = brandName.orEmpty(),
    sellerID = sellerID ?: 0L,
    breadcrumbs = breadcrumbs.orEmpty().map { it.toBreadcrumb() },
    edrOfferIds = edrOfferIds.orEmpty()
)

/**
 * This is an extension on a nullable list, so a missing response list maps to an empty list.
 */
fun List<AlertMessageResponse>?.toAlertMessages(): List<AlertMessage> =
    this.orEmpty().map { AlertMessage(message = it.message, type = it.type) }

/**
 * Copies link and url field for field with no fallback; toLineItem calls this for each breadcrumb
 * after replacing a null list with an empty one, so a null list never reaches here.
 */
fun BreadcrumbResponse.toBreadcrumb(): Breadcrumb = Breadcrumb(
    link = link,
    url = url
)

/**
 * sortOrder is copied, not applied: toLineItem maps the options with map, which keeps the response
 * order, so options arriving with sortOrder 2 then 1 stay in that order.
 */
fun VariantOptionResponse.toVariantOption(): VariantOption = VariantOption(
    optionName = optionName,
    optionValue = optionValue,
    sortOrder = sortOrder
)

/**
 * Copies only the totals and freight-protection fields from the details.
 */
fun CartDetails.toCartSummary(): CartSummary = CartSummary(
    subTotalAmount = subTotalAmount,
    shippingTotalAmount = shippingTotalAmount,
    totalAmount = totalAmount,
    flagOptInForFreightProtection = flagOptInForFreightProtection,
    freightProtectionAmount = freightProtectionAmount
)

/**
 * A missing title becomes empty; the link stays null when absent.
 */
fun StaleItemDTO.toStaleItem(): StaleItem = StaleItem(
    itemTitle = itemTitle.orEmpty(),
    itemLink = navLink?.toNavLink()
)

/**
 * Follows the same rules as toStaleItemGroup minus the flag: a null items list becomes an empty
 * list and a null errorMessage becomes an empty string, so a DTO with both null maps to a group
 * with no items and an empty message. Each item goes through toStaleItem, so a missing title there
 * also becomes empty.
 */
fun DryzoneItemGroupDTO.toItemGroup(): DryzoneItemGroup = DryzoneItemGroup(
    items = items.orEmpty().map { it.toStaleItem() },
    errorMessage = errorMessage.orEmpty()
)

/**
 * Uses the same rules as toItemGroup above; for example a DTO holding two items, one with a null
 * itemTitle, gives two StaleItem values, one of them with an empty title, plus the errorMessage or
 * an empty string.
 */
fun BlockKnifeSaleErrorGroupDTO.toBlockKnifeSaleErrorGroup(): BlockKnifeSaleErrorGroup = BlockKnifeSaleErrorGroup(
    items = items.orEmpty().map { it.toStaleItem() },
    errorMessage = errorMessage.orEmpty()
)
