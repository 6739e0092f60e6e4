/*
 * Turns the cart's state into an Epoxy list. Each setter stores its data in fields, such as cart
 * details, seller groups, stale items, reward and freight-protection state, and then calls
 * requestModelBuild so that buildModels runs again over all of it. buildModels emits, in order:
 * the stale-items error group; for each seller a header, then each line's product row, alert rows
 * and spacer, followed by the line group name; dividers between sellers; the shipping discount
 * banner; and last the summary, reward and forest rows from handleCartDetails. Every tap goes to
 * the CartCallback given at construction, except dismissing the stale-items group, which the
 * controller handles itself.
 */
package com.zaldedex.mydeal.features.cart.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.cart.CartDetails
import app.cart.model.CartSummary
import com.zaldedex.module.domain.features.cart.ItemLinkEntity
import com.zaldedex.module.domain.features.cart.LineGroup
import com.zaldedex.module.domain.features.cart.LineItemEntity
import com.zaldedex.module.domain.features.cart.SellerGroup
import com.zaldedex.module.domain.features.cart.StaleItemGroup
import com.zaldedex.module.domain.features.cart.StaleItemLink
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.module.domain.features.productdetails.model.Link
import com.zaldedex.mydeal.features.cart.item.AlertMessageItem
import com.zaldedex.mydeal.features.cart.item.CartSummaryItem
import com.zaldedex.mydeal.features.cart.item.ErrorItemsGroup
import com.zaldedex.mydeal.features.cart.item.ForestItem
import com.zaldedex.mydeal.features.cart.item.LineGroupItem
import com.zaldedex.mydeal.features.cart.item.ProductItem
import com.zaldedex.mydeal.features.cart.item.SellerItem
import com.zaldedex.mydeal.features.cart.item.ShippingDiscountBannerItem
import com.zaldedex.mydeal.features.category.listing.item.SpacingItemModel
import com.zaldedex.mydeal.features.common.item.EverydayRewardItem
import com.zaldedex.mydeal.features.confirm_order.item.DividerItem
import g8.DateFormatter
import i8.AlertMessageMapper
import app.category.sections.ShippingOfferVO
import app.product.vo.EverydayRewardVO
import s5.CartSummaryMapper

class CartController(
  private val callback: CartCallback
) : EpoxyController() {

  interface CartCallback {
    fun onShippingInfoClick()
    fun onSummaryInfoClick()
    fun onFreightProtectionInfoClick()
    fun onItemClick(item: LineItemEntity)
    fun onEverydayRewardClick()
    fun onEverydayRewardDismiss()
    fun onItemLinkClick(itemLink: ItemLinkEntity)
    fun onForestClick(forestLink: Link)
    fun onStaleItemLinkClick(itemLink: ItemLinkEntity)
    /**
     * Receives the line's cartLineQuantity and stockLevel and its line group's isEditable flag,
     * all read when the row was built.
     */
    fun onQuantityChanged(
      item: LineItemEntity,
      quantity: Int,
      stockLevel: Int,
      isEditable: Boolean
    )

    fun onItemRemoveClick(item: LineItemEntity)
  }

  /**
   * setCartDetails sets details and summary together and clearCartDetails clears them together;
   * handleCartDetails draws nothing while details is null.
   */
  private var details: CartDetails? = null
  private var summary: CartSummary? = null
  private var sellerGroups: List<SellerGroup> = listOf()
  /**
   * hasStaleItems comes from the group's hasItems flag, while staleItemGroupItems is a mutable
   * copy of its items; the error group needs the flag true and the copy non-empty, so emptying the
   * copy hides it without touching the flag.
   */
  private var hasStaleItems: Boolean = false
  private var everydayRewardVO: EverydayRewardVO? = null
  private var shippingOfferVO: ShippingOfferVO? = null
  private var staleItemGroupItems: MutableList<StaleItemLink> = mutableListOf()
  /**
   * Read only inside the stale-items branch, which needs a non-empty staleItemGroupItems, and only
   * setStaleItems can make that list non-empty while also assigning this field.
   */
  private lateinit var staleItemGroup: StaleItemGroup

  /**
   * Shown only through the summary row, and only while summary is non-null.
   */
  private var showFreightProtectionMsg: Boolean = false

  override fun buildModels() {
    if (hasStaleItems && staleItemGroupItems.isNotEmpty()) {
      ErrorItemsGroup()
        .id("ERROR_ITEMS")
        .setStaleItemGroup(staleItemGroup)
        .onItemLinkClick {
          callback.onStaleItemLinkClick(it)
        }
        .onDismissClick {
          // Only the local copy is emptied, and the callback is not told; the next build skips the
          // group until setStaleItems supplies items again.
          staleItemGroupItems.clear()
          requestModelBuild()
        }
        .also { add(it) }
    }

    // Row ids come from sellerId, cartLineId and the loop indices, so each row keeps the same id
    // across rebuilds; two sellers with the same sellerId, or two lines with the same cartLineId,
    // produce the same id.
    if (sellerGroups.isNotEmpty()) {
      // A seller group with no line groups emits nothing, not even a divider.
      sellerGroups.forEachIndexed { index: Int, sellerGroup: SellerGroup ->
        if (sellerGroup.lineGroups.isNotEmpty()) {
          // Seller
          SellerItem()
            .id("SELLER_ITEM_${sellerGroup.sellerId}")
            .setSellerId(sellerGroup.sellerId)
            .also { add(it) }

          // LineGroups
          sellerGroup.lineGroups.forEachIndexed { groupIndex: Int, lineGroup: LineGroup ->
            lineGroup.items.forEachIndexed { _: Int, item: LineItemEntity ->
              ProductItem()
                .id("PRODUCT_ITEM_${item.cartLineId}")
                .setTitle(item.productTitle!!)
                .setThumbnailUrl(item.thumbnailImageUrl!!)
                .setVariantOptions(createVariantString(item.variantOptions))
                .setSubTotal(item.productSubTotal)
                .setQuantity(item.cartLineQuantity)
                .setPresaleDate(
                  if (item.flagHasPresale &&
                    !item.presaleShippingDateFormatted.isNullOrEmpty()
                  ) {
                    // This branch runs only when the date is non-null and non-empty, so the
                    // empty-string fallback is never used; lines without the presale flag get an
                    // empty date.
                    getPreSaleDate(item.presaleShippingDateFormatted ?: "")
                  } else ""
                )
                .onItemClick {
                  callback.onItemClick(item)
                }
                .onRemoveClick {
                  callback.onItemRemoveClick(item)
                }
                .onQuantityChanged {
                  // The quantity passed is the one stored on the line when the row was built, not
                  // a value from the row.
                  callback.onQuantityChanged(
                    item = item,
                    quantity = item.cartLineQuantity,
                    stockLevel = item.stockLevel,
                    isEditable = lineGroup.isEditable
                  )
                }
                .onLinkClick {
                  // Link and breadcrumb taps both send the same itemLink, which is asserted
                  // non-null only at tap time.
                  callback.onItemLinkClick(item.itemLink!!)
                }
                .onBreadcrumbClick {
                  callback.onItemLinkClick(item.itemLink!!)
                }
                .also { add(it) }

              // Alert Messages
              AlertMessageMapper.toAlertMessages(item).forEachIndexed { alertIndex, message ->
                AlertMessageItem()
                  .id("ALERT_MESSAGE_ITEM_${item.cartLineId}_$alertIndex")
                  .setMessage(message)
                  .also { alertMessageItem -> add(alertMessageItem) }
              }

              // A 4f-high spacer follows every line, after its alerts.
              SpacingItemModel().id("SPACING_ITEM_${item.cartLineId}")
                .setHeight(4f)
                .also { spacingItemModel -> add(spacingItemModel) }
            }

            // Line group
            LineGroupItem()
              .id("LINE_GROUP_${index}_$groupIndex")
              .setName(lineGroup.name)
              .also { add(it) }
          }

          // With three groups this adds DIVIDER_ITEM_0 and DIVIDER_ITEM_1, and nothing after index
          // 2.
          if (index != sellerGroups.lastIndex) {
            DividerItem()
              .id("DIVIDER_ITEM_$index")
              .also { add(it) }
          }
        }
      }
    }

    // Null until setCartDetails runs; an offer that is not valid draws nothing.
    shippingOfferVO?.let {
      if (it.isValid) {
        ShippingDiscountBannerItem()
          .id("SHIPPING_DISCOUNT_BANNER")
          .setOffer(it)
          .also { add(it) }
      }
    }

    // Summary, reward and forest rows come last, below all sellers and the banner.
    handleCartDetails()
  }

  /**
   * Empties the cart data and installs a fresh StaleItemGroup; shippingOfferVO, everydayRewardVO,
   * hasStaleItems and showFreightProtectionMsg keep their current values.
   */
  fun clearCartDetails() {
    details = null
    sellerGroups = listOf()
    staleItemGroupItems = mutableListOf()
    summary = null
    staleItemGroup = StaleItemGroup()
    requestModelBuild()
  }

  fun hideFreightProtectionErrMsg() {
    showFreightProtectionMsg = false
    requestModelBuild()
  }

  fun setCartDetails(details: CartDetails) {
    this.details = details
    // The summary is derived from the same details object, so the two stay in step.
    summary = CartSummaryMapper.toSummary(details)
    shippingOfferVO = ShippingOfferVO(details.shippingOffer)
    requestModelBuild()
  }

  fun setSellerGroupItems(sellerGroups: List<SellerGroup>) {
    this.sellerGroups = sellerGroups
    requestModelBuild()
  }

  fun setStaleItems(staleItemGroup: StaleItemGroup) {
    hasStaleItems = staleItemGroup.hasItems
    staleItemGroupItems = staleItemGroup.items.toMutableList()
    this.staleItemGroup = staleItemGroup
    requestModelBuild()
  }

  fun showFreightProtectionErrMsg() {
    showFreightProtectionMsg = true
    requestModelBuild()
  }

  fun updateEDRState(edrVO: EverydayRewardVO) {
    everydayRewardVO = edrVO
    requestModelBuild()
  }

  /**
   * Callers pass only a non-empty date string, which goes to DateFormatter.format with the
   * patterns "yyyy-MM-dd" and "d".
   */
  private fun getPreSaleDate(sellByDateString: String): String =
    DateFormatter.format(sellByDateString, "yyyy-MM-dd", "d")

  /**
   * Joins labels with a comma and space, so labels Red and Large give "Red, Large"; null or empty
   * input gives an empty string.
   */
  private fun createVariantString(variantOptions: List<VariantOption>?): String {
    return if (variantOptions.isNullOrEmpty()) ""
    else variantOptions.map { it.label }.joinToString(", ")
  }

  /**
   * With null details nothing is drawn at all, so the reward and forest rows also depend on
   * setCartDetails having run.
   */
  private fun handleCartDetails() {
    details?.let {
      CartSummaryItem()
        .id("CART_SUMMARY_ITEM")
        .setItemCount(it.itemCount)
        .setCartId(it.cartId)
        .apply {
          // Without a summary the row still shows the item count and cart id, but no amounts and
          // no freight-protection message.
          summary?.let { s ->
            setSubtotal(s.subtotal)
            setDiscount(s.discount)
            setTotal(s.total)
            setShipping(s.shipping)
            setSavings(s.savings)
            setShowFreightProtection(showFreightProtectionMsg)
          }
        }
        .onShippingInfoClick {
          callback.onShippingInfoClick()
        }
        .onFreightProtectionClick {
          callback.onFreightProtectionInfoClick()
        }
        .onSummaryInfoClick {
          callback.onSummaryInfoClick()
        }
        .also { add(it) }

      // The reward row and its top divider appear only after updateEDRState has supplied a visible
      // value.
      everydayRewardVO?.let { rewardVO ->
        if (rewardVO.isVisible) {
          // Divider
          DividerItem()
            .id("EVERYDAY_REWARD_ITEM_DIVIDER_TOP")
            .apply { add(this) }
          buildEverydayRewardItem(rewardVO)
        }
      }

      // The forest row and its divider are skipped when the details carry no forestLink.
      it.forestLink?.let { forestLink ->
        DividerItem()
          .id("CART_MYDEAL_FOREST_ITEM_DIVIDER_TOP")
          .apply { add(this) }
        ForestItem()
          .id("CART_MYDEAL_FOREST_ITEM")
          .onClick {
            callback.onForestClick(forestLink)
          }
          .also { add(it) }
      }
    }
  }

  /**
   * Reward and dismiss taps go straight to the callback; the row stays until updateEDRState
   * supplies a value that is not visible.
   */
  private fun buildEverydayRewardItem(rewardVO: EverydayRewardVO) {
    EverydayRewardItem()
      .id("EVERYDAY_REWARD_ITEM")
      .setVo(rewardVO)
      .onRewardClick { callback.onEverydayRewardClick() }
      .onDismissClick { callback.onEverydayRewardDismiss() }
      .also { add(it) }
  }
}
