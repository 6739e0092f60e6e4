/*
 * An Epoxy controller that turns one OrderDetails into the order status list. The list holds the
 * receipt header and details, shipping address, voucher, earning points, a forest link and a
 * recommended-products carousel, and each part is shown only when its data is present. The setters
 * store state and call requestModelBuild, which makes Epoxy run buildModels again.
 * setIsInsufficientFunds does not request a rebuild, so its value only shows after a later update.
 * User actions leave through Callback, and the wishlist updates rewrite the recommended products
 * and mark which deals still have a toggle in flight.
 */
package com.zaldedex.mydeal.features.order_status.controller

import featureflags.FeatureAuthority
import checkout.orderStatusDetailsItem
import checkout.orderStatusEdrItem
import checkout.orderStatusHeaderItem
import checkout.orderStatusMyDealForestItem
import checkout.orderStatusRecommendedHeaderItem
import checkout.orderStatusShippingDetailsItem
import checkout.orderStatusVoucherItem
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.common.item.ProductItemModel
import com.zaldedex.mydeal.features.common.vo.toDealVO
import com.zaldedex.mydeal.utils.horizontalCarousel
import order.checkout.OrderDetails
import app.wishlist.domain.DealIdWishlist

class OrderStatusController(
  private val callback: Callback
) : EpoxyController() {

  interface Callback {
    fun onHeaderClicked()
    fun onEdrInfoClicked()
    fun onVoucherClicked()
    fun onNavLinkClicked(link: NavLink)
    fun onProductLinkClicked(navLink: NavLink)
    fun onRemoveFromWishlist(deal: Deal, index: Int, headerText: String)
    fun onAddToWishlist(deal: Deal, index: Int, headerText: String)
  }

  var featureAuthority: FeatureAuthority? = null

  private var insufficientFunds: Boolean = false
  private var orderDetails: OrderDetails = OrderDetails()
  /**
   * Holds the ids of deals whose wishlist toggle is pending. Carousel cards with these ids are
   * drawn in a loading state.
   */
  private var dealIdsBeingProcessed = listOf<Int>()

  fun setIsInsufficientFunds(insufficientFunds: Boolean) {
    this.insufficientFunds = insufficientFunds
  }

  fun setOrderDetails(details: OrderDetails) {
    orderDetails = details
    requestModelBuild()
  }

  fun updateDealsWithDealIdWishlist(wishlist: DealIdWishlist, dealIdsBeingProcessed: List<Int>) {
    this.dealIdsBeingProcessed = dealIdsBeingProcessed
    // When there are no recommended products this stays null, and the null is written back.
    // Otherwise each deal is replaced by its wishlist-updated copy inside the OrderDetails object
    // that setOrderDetails received.
    val updatedProducts = orderDetails.recommended?.products?.map { deal -> deal.withWishlist(wishlist) }
    orderDetails.recommended?.products = updatedProducts
    requestModelBuild()
  }

  fun updateProcessedDealsForWishlist(dealIds: List<Int>) {
    this.dealIdsBeingProcessed = dealIds
    requestModelBuild()
  }

  override fun buildModels() {
    // This snapshot is read while building. The toggle lambdas further down read the orderDetails
    // field instead, so the header text they pass comes from the details current at click time.
    val currentOrderDetails = orderDetails

    if (orderDetails.hasReceipt) {
      orderStatusHeaderItem {
        setId("ORDER_STATUS_HEADER_ITEM")
        setReceiptId(currentOrderDetails.receiptId)
        setFirstName(currentOrderDetails.firstName)
        setSuccess(insufficientFunds)
        setOnClick { callback.onHeaderClicked() }
      }

      orderStatusDetailsItem {
        setId("ORDER_STATUS_ORDER_DETAILS_ITEM")
        setItemCount(currentOrderDetails.itemCount)
        setAmountPaid(currentOrderDetails.amountPaid)
      }
    }

    // The shipping section appears only when at least one address line is present.
    if (currentOrderDetails.shippingAddress.hasAnyAddressLine()) {
      orderStatusShippingDetailsItem {
        setId("ORDER_STATUS_SHIPPING_DETAILS_ITEM")
        setAddress(currentOrderDetails.shippingAddress)
      }
    }

    if (currentOrderDetails.hasVoucher) {
      orderStatusVoucherItem {
        id("ORDER_STATUS_VOUCHER_ITEM")
        onClick { callback.onVoucherClicked() }
      }
    }

    val edrEarningPoint = currentOrderDetails.edrInfo?.edrEarningPoint
    // Null, zero or negative points hide the item. For example, 0 shows nothing while 5 shows it.
    if (edrEarningPoint != null && edrEarningPoint > 0) {
      orderStatusEdrItem {
        setId("ORDER_STATUS_EDR_ITEM")
        setEdrInfo(currentOrderDetails.edrInfo)
        setOnAction { callback.onEdrInfoClicked() }
      }
    }

    // The item exists only when the link is non-null, and a click forwards that same link.
    currentOrderDetails.myDealForestLink?.let { navLink ->
      orderStatusMyDealForestItem {
        setId("ORDER_STATUS_MYDEAL_FOREST_ITEM")
        setOnClick { _ -> callback.onNavLinkClicked(navLink) }
      }
    }

    // The header and the carousel appear together, only when the product list is non-null and
    // non-empty.
    if (!currentOrderDetails.recommended?.products.isNullOrEmpty()) {
      orderStatusRecommendedHeaderItem {
        setId("RECOMMENDED_HEADER")
        setHeaderName(currentOrderDetails.recommended?.title.orEmpty())
        setShowViewAll(currentOrderDetails.recommended?.showViewAll ?: false)
      }

      horizontalCarousel {
        id("RECOMMENDED_CAROUSEL")
        // Epoxy reads these values in dp as left 16, top 8, right 0, bottom 10, and 16 between
        // items.
        padding(Carousel.Padding.dp(16, 8, 0, 10, 16))
        // A value of 2.3 shows two full cards and part of a third.
        numViewsToShowOnScreen(2.3F)
        // position is the deal's index in the recommended list. It goes to the wishlist callbacks
        // together with the section title.
        models(currentOrderDetails.recommended?.products?.mapIndexed { position, it ->
          ProductItemModel()
            .setId(it.id.toString())
            .productItemVO(
              it.toDealVO(
              )
            )
            .setWishlistLoading(dealIdsBeingProcessed.any { dealId -> dealId == it.id })
            .setClickListener { _, _, _, _ -> callback.onProductLinkClicked(it.navLink) }
            .setOnWishlistToggle { isChecked ->
              if (isChecked) {
                callback.onAddToWishlist(it, position, orderDetails.recommended?.title.orEmpty())
              } else {
                callback.onRemoveFromWishlist(it, position, orderDetails.recommended?.title.orEmpty())
              }
            }
        } ?: emptyList())
      }
    }
  }
}
