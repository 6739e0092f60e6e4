/*
 * Converts cart data in both directions between the app's cart models and the database row
 * classes. Writes flatten a CartDetails into one DBCartDetails row, while each group becomes its
 * own row tagged with cartId and each item a row tagged with its parent group's id, so that id
 * must be known before the group's items are mapped. Reads go the other way from the
 * row-with-children classes, nesting seller groups, line item groups and line items. List fields
 * are stored as JSON text through the shared Gson, and nav links pass through toNavLinkEntity and
 * toNavLink.
 */
package com.zaldedex.module.local.features.cart

import app.cart3.DBBlockKnifeSaleErrorGroup
import app.cart3.DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems
import app.cart3.DBBlockKnifeSaleItem
import app.cart3.DBCartDetails
import app.cart3.DBCartDetailsWithGroups
import app.cart3.DBDryzoneItem
import app.cart3.DBDryzoneItemGroup
import app.cart3.DBDryzoneItemGroupWithDryzoneItems
import app.cart3.DBLineItem
import app.cart3.DBLineItemGroup
import app.cart3.DBLineItemGroupWithLineItems
import app.cart3.DBSellerGroup
import app.cart3.DBSellerGroupWithLineItemGroups
import app.cart3.DBStaleItem
import app.cart3.DBStaleItemGroup
import app.cart3.DBStaleItemGroupWithStaleItems
import app.cart.model.AlertMessage
import app.cart.model.CartDetails
import app.cart.model.LineItem
import app.cart.model.LineItemGroup
import app.cart.model.SellerGroup
import app.cart.model.StaleItemGroup
import app.cart.model.VariantOption
import app.checkout3.DryzoneItemGroup
import com.zaldedex.module.domain.features.cart.Breadcrumb
import com.zaldedex.module.domain.features.checkout.PaymentProvider
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.nav.DBNavLink
import app.sale.model.BlockKnifeSaleErrorGroup
import app.sale.model.StaleItem
import java.math.BigDecimal

/**
 * The one Gson instance serializes list fields on writes and parses them on reads; each read names
 * its element type with a TypeToken, so a column's reader and writer must agree on that type.
 */
class CartMapper(
    private val gson: Gson
) {

    /**
     * Only the error message and cart id go into the group row; the group's items are written
     * separately through toDryzoneItemEntities with the group's id.
     */
    fun toDryzoneGroupEntity(cartId: String, group: DryzoneItemGroup): DBDryzoneItemGroup {
        return DBDryzoneItemGroup(
            errorMessage = group.errorMessage,
            cartId = cartId
        )
    }

    /**
     * Stale, DBBlockKnifeSaleItem and dryzone items all map from the same StaleItem model and
     * differ only in the row class; each row copies the title, converts the link and records the
     * parent group id.
     */
    fun toCartItemEntity(groupId: Long, item: StaleItem): DBStaleItem {
        return DBStaleItem(
            title = item.itemTitle,
            navLink = toNavLinkEntity(item.itemLink),
            groupId = groupId
        )
    }

    /**
     * Every item in the list gets the same groupId; an empty list gives an empty list.
     */
    fun toCartItemEntities(groupId: Long, items: List<StaleItem>): List<DBStaleItem> {
        return items.map { toCartItemEntity(groupId, it) }
    }

    /**
     * Same fields as toCartItemEntity, but produces a DBBlockKnifeSaleItem row.
     */
    fun toCartItemRow(groupId: Long, item: StaleItem): DBBlockKnifeSaleItem {
        return DBBlockKnifeSaleItem(
            title = item.itemTitle,
            navLink = toNavLinkEntity(item.itemLink),
            groupId = groupId
        )
    }

    fun toCartItemRows(
        groupId: Long,
        items: List<StaleItem>
    ): List<DBBlockKnifeSaleItem> {
        return items.map { toCartItemRow(groupId, it) }
    }

    /**
     * Scalar fields are copied as they are, error messages and payment providers become JSON text,
     * and the nullable edrInfo is flattened into six columns that are all null when edrInfo is
     * null.
     */
    fun toCartDetailsEntity(details: CartDetails): DBCartDetails {
        // shippingDiscountAmount is narrowed from BigDecimal to Double, so its scale is not kept:
        // 1.10 is stored as 1.1 and mapDBCartDetailsToCartDetails reads it back through
        // BigDecimal.valueOf as 1.1. Gson writes a null list as the text null, which reads back as
        // null.
        return DBCartDetails(
            cartId = details.cartID,
            itemCount = details.itemCount,
            subTotalAmount = details.subTotalAmount,
            shippingTotalAmount = details.shippingTotalAmount,
            totalAmount = details.totalAmount,
            invalidCart = details.invalidCart,
            hasError = details.hasError,
            errorMessages = gson.toJson(details.errorMessages),
            flagEligibleForFreightProtection = details.flagEligibleForFreightProtection,
            flagOptInForFreightProtection = details.flagOptInForFreightProtection,
            freightProtectionAmount = details.freightProtectionAmount,
            freightProtectionOptInSelectionRequired = details.freightProtectionOptInSelectionRequired,
            myDealForestLink = toNavLinkEntity(details.myDealForestLink),
            shippingDiscountAmount = details.shippingDiscountAmount.toDouble(),
            edrEarningPoints = details.edrInfo?.edrEarningPoint,
            edrMultiplierNumber = details.edrInfo?.multiplierNumber,
            edrMultiplierEndDate = details.edrInfo?.multiplierEndDate,
            edrBonusPoints = details.edrInfo?.edrBonusPoints,
            edrBasePoints = details.edrInfo?.edrBasePoints,
            edrDollars = details.edrInfo?.edrDollars,
            flagIsMixedCartForEdr = details.flagIsMixedCartForEdr,
            paymentProviders = gson.toJson(details.paymentProviders)
        )
    }

    fun toCartGroupEntity(
        cartId: String,
        group: BlockKnifeSaleErrorGroup
    ): DBBlockKnifeSaleErrorGroup {
        return DBBlockKnifeSaleErrorGroup(
            errorMessage = group.errorMessage,
            cartId = cartId
        )
    }

    /**
     * A null row gives a default BlockKnifeSaleErrorGroup; otherwise the error message comes from
     * the group row and the items from blockKnifeSaleItemList through toCartItems.
     */
    fun toBlockKnifeSaleErrorGroup(blockKnifeSaleErrorGroup: DBBlockKnifeSaleErrorGroupWithBlockKnifeSaleItems?): BlockKnifeSaleErrorGroup {
        return blockKnifeSaleErrorGroup?.let {
            BlockKnifeSaleErrorGroup(
                errorMessage = blockKnifeSaleErrorGroup.group.errorMessage,
                items = toCartItems(blockKnifeSaleErrorGroup.blockKnifeSaleItemList)
            )
        } ?: BlockKnifeSaleErrorGroup()
    }

    /**
     * Reverse of toCartItemRow: the title is copied and the stored link is rebuilt by toNavLink.
     */
    fun toCartItem(item: DBBlockKnifeSaleItem): StaleItem {
        return StaleItem(
            itemTitle = item.title,
            itemLink = toNavLink(item.navLink)
        )
    }

    fun toCartItems(items: List<DBBlockKnifeSaleItem>): List<StaleItem> {
        return items.map { toCartItem(it) }
    }

    /**
     * Rebuilds a CartDetails from the details row plus its child groups. Only the first stale and
     * first dryzone group rows are used, so with an empty list each falls back to its default
     * group, and any further rows are ignored.
     */
    fun mapDBCartDetailsToCartDetails(cart: DBCartDetailsWithGroups): CartDetails {
        // edrInfo is always built, even when every edr column is null, and its three trailing
        // positional arguments are always null; errorMessages and paymentProviders are parsed from
        // the JSON text written by toCartDetailsEntity.
        return CartDetails(
            cartID = cart.details.cartId,
            itemCount = cart.details.itemCount,
            subTotalAmount = cart.details.subTotalAmount,
            shippingTotalAmount = cart.details.shippingTotalAmount,
            totalAmount = cart.details.totalAmount,
            invalidCart = cart.details.invalidCart,
            hasError = cart.details.hasError,
            errorMessages = gson.fromJson(
                cart.details.errorMessages,
                object : TypeToken<List<String>>() {}.type
            ),
            staleItemGroup = toStaleItemGroup(cart.staleItemGroup.firstOrNull()),
            dryzoneItemGroup = toDryzoneGroup(cart.dryzoneItemGroup.firstOrNull()),
            sellerGroups = toSellerGroups(cart.sellerGroups),
            flagEligibleForFreightProtection = cart.details.flagEligibleForFreightProtection,
            flagOptInForFreightProtection = cart.details.flagOptInForFreightProtection,
            freightProtectionAmount = cart.details.freightProtectionAmount,
            freightProtectionOptInSelectionRequired = cart.details.freightProtectionOptInSelectionRequired,
            myDealForestLink = toNavLink(cart.details.myDealForestLink),
            shippingDiscountAmount = BigDecimal.valueOf(cart.details.shippingDiscountAmount),
            edrInfo = EdrInfo(
                edrEarningPoint = cart.details.edrEarningPoints,
                multiplierNumber = cart.details.edrMultiplierNumber,
                multiplierEndDate = cart.details.edrMultiplierEndDate,
                edrBonusPoints = cart.details.edrBonusPoints,
                edrBasePoints = cart.details.edrBasePoints,
                edrDollars = cart.details.edrDollars,
                null,
                null,
                null
            ),
            flagIsMixedCartForEdr = cart.details.flagIsMixedCartForEdr,
            paymentProviders = gson.fromJson(
                cart.details.paymentProviders,
                object : TypeToken<List<PaymentProvider>>() {}.type
            )
        )
    }

    /**
     * A null row gives the default DryzoneItemGroup instead of null.
     */
    fun toDryzoneGroup(dryzoneItemGroup: DBDryzoneItemGroupWithDryzoneItems?): DryzoneItemGroup {
        return dryzoneItemGroup?.let {
            DryzoneItemGroup(
                errorMessage = dryzoneItemGroup.group.errorMessage,
                items = toDryzoneItems(dryzoneItemGroup.dryzoneItems)

            )
        } ?: DryzoneItemGroup()
    }

    /**
     * Reverse of toDryzoneItemEntity; the row's groupId is not carried into the model.
     */
    fun toDryzoneItem(item: DBDryzoneItem): StaleItem {
        return StaleItem(
            itemTitle = item.title,
            itemLink = toNavLink(item.navLink)
        )
    }

    fun toDryzoneItems(items: List<DBDryzoneItem>): List<StaleItem> {
        return items.map { toDryzoneItem(it) }
    }

    /**
     * Each dryzone item row records the groupId the caller passes, which ties it to its parent
     * group row.
     */
    fun toDryzoneItemEntity(groupId: Long, item: StaleItem): DBDryzoneItem {
        return DBDryzoneItem(
            title = item.itemTitle,
            navLink = toNavLinkEntity(item.itemLink),
            groupId = groupId
        )
    }

    fun toDryzoneItemEntities(groupId: Long, items: List<StaleItem>): List<DBDryzoneItem> {
        return items.map { toDryzoneItemEntity(groupId, it) }
    }

    /**
     * One step in the read chain seller group, then line item group, then line item; shipping cost
     * and the combined-shipping flag come from the group row.
     */
    fun toLineItemGroup(lineItemGroup: DBLineItemGroupWithLineItems): LineItemGroup {
        return LineItemGroup(
            shippingCost = lineItemGroup.group.shippingCost,
            flagCombinedShippingItem = lineItemGroup.group.flagCombinedShippingItem,
            lineItems = toLineItems(lineItemGroup.lineItems)
        )
    }

    fun toLineItemGroups(lineItemGroups: List<DBLineItemGroupWithLineItems>): List<LineItemGroup> {
        return lineItemGroups.map { toLineItemGroup(it) }
    }

    /**
     * Alert messages, variant options and breadcrumbs are parsed from the JSON text written by
     * toLineItemEntity; a null edrOfferIds column reads back as an empty string.
     */
    fun mapDBLineItemToLineItem(item: DBLineItem): LineItem {
        return LineItem(
            cartLineID = item.lineItemId,
            itemLink = toNavLink(item.navLink),
            thumbnailImageUrl = item.thumbnailUrl,
            productTitle = item.productTitle,
            cartLineQuantity = item.qty,
            flagIsVariant = item.flagIsVariant,
            stockLevel = item.stockLevel,
            availableStock = item.availableStock,
            flagIsHurry = item.flagIsHurry,
            flagIsLimitedStock = item.flagIsLimitedStock,
            flagIsSellingFast = item.flagIsSellingFast,
            flagIsFreeShipping = item.flagIsFreeShipping,
            flagHasPresale = item.flagHasPresale,
            presaleShippingDate = item.presaleShippingDate,
            presaleShippingDateFormatted = item.presaleShippingDateFormatted,
            productSubTotal = item.productSubTotal,
            shippingCost = item.shippingCost,
            flagIsFreightFailed = item.flagIsFreightFailed,
            alertMessages = gson.fromJson(
                item.alertMessages,
                object : TypeToken<List<AlertMessage>>() {}.type
            ),
            variantOptions = gson.fromJson(
                item.variantOptions,
                object : TypeToken<List<VariantOption>>() {}.type
            ),
            sellerName = item.sellerName,
            brandName = item.brandName,
            sellerID = item.sellerID,
            breadcrumbs = gson.fromJson(
                item.breadcrumbs,
                object : TypeToken<List<Breadcrumb>>() {}.type
            ),
            edrOfferIds = item.edrOfferIds ?: ""
        )
    }

    fun toLineItems(items: List<DBLineItem>): List<LineItem> {
        return items.map { mapDBLineItemToLineItem(it) }
    }

    /**
     * The seller name comes from the row's name column, and the nested line item groups are mapped
     * through toLineItemGroups.
     */
    fun toSellerGroup(sellerGroup: DBSellerGroupWithLineItemGroups): SellerGroup {
        return SellerGroup(
            sellerName = sellerGroup.group.name,
            lineItemGroups = toLineItemGroups(sellerGroup.lineItemGroups)
        )
    }

    fun toSellerGroups(sellerGroups: List<DBSellerGroupWithLineItemGroups>): List<SellerGroup> {
        return sellerGroups.map { toSellerGroup(it) }
    }

    /**
     * A null row gives a default StaleItemGroup; the stale flag and error message come from the
     * group row and the items from its staleItems list.
     */
    fun toStaleItemGroup(staleItemGroup: DBStaleItemGroupWithStaleItems?): StaleItemGroup {
        return staleItemGroup?.let {
            StaleItemGroup(
                flagHasStaleItems = staleItemGroup.group.flagHasStaleItems,
                staleItems = toCartItemModels(staleItemGroup.staleItems),
                errorMessage = staleItemGroup.group.errorMessage
            )
        } ?: StaleItemGroup()
    }

    fun toCartItemModel(item: DBStaleItem): StaleItem {
        return StaleItem(
            itemTitle = item.title,
            itemLink = toNavLink(item.navLink)
        )
    }

    fun toCartItemModels(items: List<DBStaleItem>): List<StaleItem> {
        return items.map { toCartItemModel(it) }
    }

    /**
     * Like the other group rows, a seller group row holds only its own columns plus cartId; its
     * line item groups are mapped separately.
     */
    fun toSellerGroupEntity(cartId: String, group: SellerGroup): DBSellerGroup {
        return DBSellerGroup(
            name = group.sellerName,
            cartId = cartId
        )
    }

    fun toStaleItemGroupEntity(cartId: String, group: StaleItemGroup): DBStaleItemGroup {
        return DBStaleItemGroup(
            flagHasStaleItems = group.flagHasStaleItems,
            errorMessage = group.errorMessage,
            cartId = cartId
        )
    }

    /**
     * The groupId passed in is stored on the row as is, and the group's line items are mapped
     * separately by toLineItemEntities.
     */
    fun toLineItemGroupEntity(groupId: Long, group: LineItemGroup): DBLineItemGroup {
        return DBLineItemGroup(
            groupId = groupId,
            shippingCost = group.shippingCost,
            flagCombinedShippingItem = group.flagCombinedShippingItem
        )
    }

    /**
     * Nullable model fields get defaults so these columns never hold null: thumbnail, title and
     * presale dates become empty strings, shippingCost becomes 0.0 and a null variantOptions is
     * written as an empty JSON list. edrOfferIds is copied as it is, and mapDBLineItemToLineItem
     * turns a null back into an empty string.
     */
    fun toLineItemEntity(
        groupId: Long,
        item: LineItem
    ): DBLineItem {
        return DBLineItem(
            lineItemId = item.cartLineID,
            navLink = toNavLinkEntity(item.itemLink),
            thumbnailUrl = item.thumbnailImageUrl ?: "",
            productTitle = item.productTitle ?: "",
            qty = item.cartLineQuantity,
            flagIsVariant = item.flagIsVariant,
            stockLevel = item.stockLevel,
            availableStock = item.availableStock,
            flagIsHurry = item.flagIsHurry,
            flagIsLimitedStock = item.flagIsLimitedStock,
            flagIsSellingFast = item.flagIsSellingFast,
            flagIsFreeShipping = item.flagIsFreeShipping,
            flagHasPresale = item.flagHasPresale,
            presaleShippingDate = item.presaleShippingDate ?: "",
            presaleShippingDateFormatted = item.presaleShippingDateFormatted ?: "",
            productSubTotal = item.productSubTotal,
            shippingCost = item.shippingCost ?: 0.0,
            flagIsFreightFailed = item.flagIsFreightFailed,
            alertMessages = gson.toJson(item.alertMessages),
            variantOptions = gson.toJson(item.variantOptions ?: listOf<VariantOption>()),
            sellerName = item.sellerName,
            brandName = item.brandName,
            sellerID = item.sellerID,
            breadcrumbs = gson.toJson(item.breadcrumbs),
            groupId = groupId,
            edrOfferIds = item.edrOfferIds
        )
    }

    /**
     * Every line item in the list is written under the same groupId.
     */
    fun toLineItemEntities(
        groupId: Long,
        items: List<LineItem>
    ): List<DBLineItem> {
        return items.map { toLineItemEntity(groupId, it) }
    }

    // The link type is stored as its ordinal, written as a string ("null" when there is no link).
    private fun toNavLinkEntity(link: NavLink?): DBNavLink {
        // Example: a link whose type has ordinal 2 and id 15 is stored as type "2" and id 15; a
        // null link, or one with no type, stores type "null", and a null link also stores id 0 and
        // empty url and filter.
        return DBNavLink(
            type = link?.linkType?.ordinal.toString(),
            id = link?.id?.toLong() ?: 0,
            url = link?.url ?: "",
            filter = link?.filter ?: ""
        )
    }

    /**
     * A type that is not a number, such as the "null" written for a missing link, falls back to
     * LinkType.URL. A missing link therefore reads back as a URL link with id 0 and empty url and
     * filter. The stored ordinal is passed to LinkType.findByValue unchanged.
     */
    private fun toNavLink(item: DBNavLink): NavLink {
        // The Long id is narrowed with toInt; an id written from an Int by toNavLinkEntity, such
        // as 15, comes back unchanged.
        return NavLink(
            id = item.id.toInt(),
            linkType = item.type.toIntOrNull()?.let { LinkType.findByValue(it) } ?: LinkType.URL,
            url = item.url,
            filter = item.filter
        )
    }
}
