package com.zaldedex.mydeal.features.productdetails

import app.analytics2.ActionEvent
import app.analytics.AnalyticsEvent2
import analytics2.AddToCartActionEvent
import androidx.lifecycle.B_2
import androidx.lifecycle.z_2
import authority.FeatureAuthority
import analytics.bazaarvoice.BvConversionEvent
import app.product.ProductDetailsState
import holder.StateHolder
import app.product.vo.EverydayReward
import salesforce.SalesForceRepository
import app.analytics.dispatch.AnalyticsListener

import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO

import kotlinx.coroutines.CoroutineDispatcher

/**
 * View model behind the product details screen. Its checkout analytics read the current details
 * state, the quantity and reward holders, and the chosen variant.
 */
class ProductDetailsViewModel
    constructor(
        private val dispatcher: CoroutineDispatcher,
        private val detailsState: StateHolder<ProductDetailsState>,
        private val cartRepository: SalesForceRepository,
        private val analyticsTracker2: AnalyticsListener,
        private val addressRepository2: FeatureAuthority,
        private val quantity: B_2<Int>,
        private val productLiveData: z_2<EverydayReward>,
    ) : BaseAuthViewModel() {
        // Stays null until a variant is chosen. While null, every event built below carries a null
        // variant id.
        private var selectedVariant: VariantVO? = null

        // Sends the analytics events for adding the current product to the cart or buying it now.
        fun proceedToCheckout(
            checkoutType: CheckoutType,
            cartId: String?,
        ) {
            // With no product details loaded, nothing is sent at all. There are no partial events.
            val details = detailsState.value.productDetails ?: return
            // An unset quantity counts as 1. With a deal price of 20 and no quantity, the value
            // below is 20; with a quantity of 3 it is 60.
            val qty = quantity.f() ?: 1
            // Only this event scales by quantity. The conversion events below pass the unit deal
            // price as orderValue.
            val addToCartEvent =
                AnalyticsEvent2.AddToCart(
                    value = qty * calculateDealPrice(details),
                    checkoutType = checkoutType.value,
                    items =
                        listOf(
                            details.toMap(
                                variantId = selectedVariant?.variantId,
                                quantity = qty,
                            ),
                        ),
                )
            // Sent in order: add-to-cart with value and items, then the add-to-cart action, then
            // the action event for the checkout type, then the conversion event.
            analyticsTracker2.onEvent(addToCartEvent)
            analyticsTracker2.onEvent(
                AddToCartActionEvent(trackData = details.dealId.toString()),
            )

            // This `when` is an expression, so it must cover every CheckoutType. A new subtype
            // needs a branch here and in the conversion `when` below.
            val eventAnalytics =
                when (checkoutType) {
                    is CheckoutType.AddToCart -> {
                        // Builds the same fields as BuyNowEvent below, so any field change must be
                        // made in both branches. A fixed coupon discount wins over a rate, giving
                        // "$5" rather than "15%". deliveryType is null when the shipping label is
                        // UNKNOWN. imageUrl is null when there are no product images. The category
                        // fields come from the first shop-more category only.
                        ActionEvent.AddToCartEvent(
                            dealId = details.dealId.toString(),
                            productTitle = details.title,
                            productUrl = details.dealUrl,
                            imageUrl = details.productImages.getOrNull(0)?.url,
                            brandId = details.brandInfo.navLink?.id?.toString(),
                            brandName = details.brandInfo.name,
                            standardCategoryId = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
                            standardCategoryName = details.shopMoreCategories?.firstOrNull()?.categoryName,
                            dealPrice = details.pricing.dealPriceItem?.price?.toDouble(),
                            nonDealPrice = details.pricing.nonDealPriceItem?.price?.toDouble(),
                            productBadges = details.displayLabel?.map { it.text },
                            inStock = details.isAvailable,
                            availableQuantity = details.stockLevel,
                            rating = details.rating,
                            reviewCount = details.reviewCount,
                            sellerId = details.sellerInfo.navLink?.id?.toString(),
                            sellerName = details.sellerInfo.name,
                            sellerProfileUrl = details.sellerInfo.navLink?.url,
                            sellerBadge = details.sellerInfo.rating?.badgeType,
                            couponTitle =
                                details.saleEventInfo?.couponDiscountFixedValue?.let { "$$it" }
                                    ?: details.saleEventInfo?.couponDiscountRate?.let { "$it%" },
                            couponCode = details.saleEventInfo?.couponCode,
                            couponExpirationDate = details.saleEventInfo?.couponEndTime,
                            couponMinSpend = details.saleEventInfo?.couponMinCartValue?.toDouble(),
                            deliveryType = details.shippingLabelType.takeIf { it != ShippingLabelType.UNKNOWN }?.label,
                            everydayRewardUnitPrice = productLiveData.f()?.edrDollars,
                            freeShippingThreshold = details.shippingOfferInfo?.offerAmount?.toDouble(),
                            freeShippingMinSpend = details.shippingOfferInfo?.minimumAmount?.toDouble(),
                        )
                    }
                    is CheckoutType.BuyNow -> {
                        // Field-for-field copy of the add-to-cart branch above. Keep the two in
                        // step.
                        ActionEvent.BuyNowEvent(
                            dealId = details.dealId.toString(),
                            productTitle = details.title,
                            productUrl = details.dealUrl,
                            imageUrl = details.productImages.getOrNull(0)?.url,
                            brandId = details.brandInfo.navLink?.id?.toString(),
                            brandName = details.brandInfo.name,
                            standardCategoryId = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
                            standardCategoryName = details.shopMoreCategories?.firstOrNull()?.categoryName,
                            dealPrice = details.pricing.dealPriceItem?.price?.toDouble(),
                            nonDealPrice = details.pricing.nonDealPriceItem?.price?.toDouble(),
                            productBadges = details.displayLabel?.map { it.text },
                            inStock = details.isAvailable,
                            availableQuantity = details.stockLevel,
                            rating = details.rating,
                            reviewCount = details.reviewCount,
                            sellerId = details.sellerInfo.navLink?.id?.toString(),
                            sellerName = details.sellerInfo.name,
                            sellerProfileUrl = details.sellerInfo.navLink?.url,
                            sellerBadge = details.sellerInfo.rating?.badgeType,
                            couponTitle =
                                details.saleEventInfo?.couponDiscountFixedValue?.let { "$$it" }
                                    ?: details.saleEventInfo?.couponDiscountRate?.let { "$it%" },
                            couponCode = details.saleEventInfo?.couponCode,
                            couponExpirationDate = details.saleEventInfo?.couponEndTime,
                            couponMinSpend = details.saleEventInfo?.couponMinCartValue?.toDouble(),
                            deliveryType = details.shippingLabelType.takeIf { it != ShippingLabelType.UNKNOWN }?.label,
                            everydayRewardUnitPrice = productLiveData.f()?.edrDollars,
                            freeShippingThreshold = details.shippingOfferInfo?.offerAmount?.toDouble(),
                            freeShippingMinSpend = details.shippingOfferInfo?.minimumAmount?.toDouble(),
                        )
                    }
                }
            analyticsTracker2.onEvent(eventAnalytics)

            // Conversion events use the same pair of checkout types. For everydayRewardOfferId,
            // campaigns without an offerID are dropped and the rest are comma-joined, so ids 7 and
            // 9 give "7,9". It is null when there is no reward info, and empty when no campaign
            // has an id.
            val bvConversionEvent =
                when (checkoutType) {
                    is CheckoutType.AddToCart -> {
                        BvConversionEvent.AddToCartEvent(
                            orderValue = calculateDealPrice(details).toString(),
                            productName = details.title,
                            productId = details.dealId.toString(),
                            variantId = selectedVariant?.variantId?.toString(),
                            brandName = details.brandInfo.name,
                            sellerName = details.sellerInfo.name,
                            everydayRewardOfferId =
                                details.pricing
                                    .edrInfo
                                    ?.campaigns
                                    ?.mapNotNull { it.offerID }
                                    ?.joinToString(","),
                            shippingAmount = details.shippingOfferInfo?.offerAmount?.toDouble(),
                            navigationOrigin = NavigationOrigin.ORIGIN_PDP.value,
                        )
                    }
                    is CheckoutType.BuyNow -> {
                        BvConversionEvent.BuyNowEvent(
                            orderValue = calculateDealPrice(details).toString(),
                            productName = details.title,
                            productId = details.dealId.toString(),
                            variantId = selectedVariant?.variantId?.toString(),
                            brandName = details.brandInfo.name,
                            sellerName = details.sellerInfo.name,
                            everydayRewardOfferId =
                                details.pricing
                                    .edrInfo
                                    ?.campaigns
                                    ?.mapNotNull { it.offerID }
                                    ?.joinToString(","),
                            shippingAmount = details.shippingOfferInfo?.offerAmount?.toDouble(),
                            navigationOrigin = NavigationOrigin.ORIGIN_PDP.value,
                        )
                    }
                }

            // Sent last, after all other checkout events for this call.
            analyticsTracker2.onEvent(bvConversionEvent)
        }

    }
