/*
 * Converts the network DTO tree for purchases into domain models, top-down from the page wrapper
 * through receipts, seller groups and orders to product info and tracking. Each converter copies
 * scalar fields unchanged and turns link-like fields into NavLinks with toNavLink. Nested lists
 * are mapped element by element in their original order.
 */
package app.purchases.mapping

import app.mapping.toNavLink
import app.purchases.model.MyPurchases
import app.purchases.model.Order
import app.purchases.model.OrderTracking
import app.purchases.model.ProductInfo
import app.purchases.model.Receipt
import app.purchases.model.SellerGroup
import com.zaldedex.module.network.features.mypurchases.models.MyPurchasesDTO
import com.zaldedex.module.network.features.mypurchases.models.OrderDTO
import com.zaldedex.module.network.features.mypurchases.models.OrderTrackingDTO
import com.zaldedex.module.network.features.mypurchases.models.ProductInfoDTO
import com.zaldedex.module.network.features.mypurchases.models.ReceiptDTO
import com.zaldedex.module.network.features.mypurchases.models.SellerGroupDTO

/**
 * The fields come from the nested result object. A null receipts list stays null, while an empty
 * one maps to an empty list.
 */
fun MyPurchasesDTO.toMyPurchases(): MyPurchases =
    MyPurchases(
        pageNumber = result.pageNumber,
        canViewMore = result.canViewMore,
        onHoldReadMoreURL = result.onHoldReadMoreURL?.toNavLink(),
        receipts = result.receipts?.map { it.toReceipt() }
    )

fun ReceiptDTO.toReceipt(): Receipt =
    Receipt(
        receiptDate = receiptDate,
        paymentReceiptId = paymentReceiptId,
        downloadInvoice = downloadInvoice?.toNavLink(),
        sellerGroups = sellerGroups?.map { it.toSellerGroup() }
    )

fun SellerGroupDTO.toSellerGroup(): SellerGroup =
    SellerGroup(
        sellerID = sellerID,
        sellerName = sellerName,
        navLink = navLink?.toNavLink(),
        orders = orders?.map { it.toOrder() }
    )

/**
 * Five nullable fields are converted: three links, productInfo, and the orderTracking list. A null
 * in any of them stays null instead of failing.
 */
fun OrderDTO.toOrder(): Order =
    Order(
        orderID = orderID,
        deliveryOnHold = deliveryOnHold,
        delivery = delivery,
        isPreSale = isPreSale,
        refundedDate = refundedDate,
        orderDisplayStatus = orderDisplayStatus,
        variant = variant,
        quantity = quantity,
        needHelpURL = needHelpURL?.toNavLink(),
        purchaseReviewUrl = purchaseReviewUrl?.toNavLink(),
        downloadVoucher = downloadVoucher?.toNavLink(),
        productInfo = productInfo?.toProductInfo(),
        orderTracking = orderTracking?.map { it.toOrderTracking() }
    )

fun ProductInfoDTO.toProductInfo(): ProductInfo =
    ProductInfo(
        dealID = dealID,
        dealTitle = dealTitle,
        thumbnailImageUrl = thumbnailImageUrl,
        isVoucher = isVoucher,
        navLink = navLink?.toNavLink()
    )

/**
 * Each tracking entry is converted on its own, so an order with two couriers yields two
 * OrderTracking values.
 */
fun OrderTrackingDTO.toOrderTracking(): OrderTracking =
    OrderTracking(
        trackingUrl = trackingUrl?.toNavLink(),
        trackingCode = trackingCode,
        courier = courier,
        dispatchDate = dispatchDate,
        deliveredDate = deliveredDate
    )
