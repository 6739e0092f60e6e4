/*
 * Builds the product details screen as an Epoxy model list. Callers push state through the public
 * setters, which store it in private fields and request a rebuild. buildModels then reads those
 * fields and emits each section in a fixed order; the BV reviews flag picks one of two layouts for
 * related products and reviews. Taps go out through Callback, while tab, review-rating,
 * BNPL-provider and slider-position changes update local fields and rebuild. pricing is lateinit,
 * so setPricing must run before any build that has details.
 */
package com.zaldedex.mydeal.features.productdetails.controller

import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.EdrRoundelInfo
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.PriceType
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.BuyNowPayLater
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.domain.features.productdetails.model.Freight
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.domain.features.productdetails.model.ProductSection
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.module.domain.utils.capitalizeWords
import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.zaldedex.mydeal.features.common.item.MoECardImageItemModel
import com.zaldedex.mydeal.features.common.item.ProductItem
import com.zaldedex.mydeal.features.common.item.ProductItemModel
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.zaldedex.mydeal.features.common.vo.MoECardPosition
import com.zaldedex.mydeal.features.common.vo.MoECardType
import com.zaldedex.mydeal.features.common.vo.toDealVO
import com.zaldedex.mydeal.features.productdetails.item.EverydayRewardBoxItemModel
import com.zaldedex.mydeal.features.productdetails.item.PaymentSchemeMessageItemModel
import com.zaldedex.mydeal.features.productdetails.item.ProductInitialDetailsItemModel
import com.zaldedex.mydeal.features.productdetails.item.ProductReviewLoadingErrorItemModel
import com.zaldedex.mydeal.features.productdetails.item.ProductReviewOverallItemModel
import com.zaldedex.mydeal.features.productdetails.item.ProductReviewsItemModel
import com.zaldedex.mydeal.features.productdetails.item.ProductSpecHeaderItem
import com.zaldedex.mydeal.features.productdetails.item.ProductSpecHeaderItemModel
import com.zaldedex.mydeal.features.productdetails.item.RatingDistributionChartItemModel
import com.zaldedex.mydeal.features.productdetails.item.ShippingNotAutoCalculateModel
import com.zaldedex.mydeal.features.productdetails.item.ShippingOfferItemModel
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import com.zaldedex.mydeal.features.productreviews.ReviewScreenScenario
import com.zaldedex.mydeal.utils.GridCarouselModel_
import com.zaldedex.mydeal.utils.HorizontalCarouselModel_
import com.zaldedex.mydeal.utils.InfiniteAdapter
import com.zaldedex.mydeal.utils.SnappingCarouselModel_
import commonitems.DiscountModelBuilder
import commonitems.SpacingItem
import app.util.formatDate
import ui.radio.DividerModel_
import featureflags.FeatureAuthority
import app.epoxy.models.LogoType
import app.epoxy.models.PaymentMethodLogoGroupItem
import app.productdetails.epoxy.PaymentSchemeContainerItem
import app.productdetails.epoxy.ContactSellerItem
import app.productdetails.epoxy.DeliveryTimeItem
import app.productdetails.epoxy.DispatchItem
import app.productdetails.epoxy.ErrorProductReviewItem
import app.productdetails.epoxy.FlatShippingItemModel
import app.productdetails.epoxy.FreeShippingItemModel
import app.productdetails.epoxy.LabelItemModel
import app.productdetails.epoxy.LiquorLicenseItem
import app.productdetails.epoxy.LoadingItem
import app.productdetails.epoxy.LoadingPdpDetailsModel
import app.productdetails.epoxy.LoadingProductReviewModel
import app.productdetails.epoxy.MoreFromBrandItemModel
import app.productdetails.epoxy.MyDealForestItem
import app.productdetails.epoxy.OptionItem
import app.productdetails.epoxy.PaymentSchemeHeaderItem
import app.productdetails.epoxy.ProductBannerItem
import app.productdetails.epoxy.ProductBannersIndicatorItem
import app.productdetails.epoxy.ProductEDRRoundelItem
import app.productdetails.epoxy.ProductHeadlineItemModel
import app.productdetails.epoxy.ProductRatingItemModel
import app.productdetails.epoxy.ProductReviewItem
import app.productdetails.epoxy.ProductSpecItem
import app.productdetails.epoxy.SellerItemModel
import app.productdetails.epoxy.ShippingLabelItemModel
import app.productdetails.epoxy.ShippingPriceItem
import app.productdetails.epoxy.ShopMoreItem
import app.productdetails.vo.ProductSpecVO
import app.productdetails.vo.toPricingVO
import app.product.vo.EverydayRewardVO
import app.product.vo.MoECard
import app.product.vo.TimerItemVO
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import app.product.ProductReviewsUiState
import app.wishlist.domain.DealIdWishlist
import java.math.BigDecimal

/**
 * One controller instance owns all screen state between builds; every field below is read only
 * inside buildModels and its helpers, so a change becomes visible only after requestModelBuild
 * runs.
 */
@Suppress("TooManyFunctions")
class ProductDetailsController(
    private val callback: Callback
) : EpoxyController() {

    /**
     * While true, buildModels emits only the full-screen loading placeholder and skips every other
     * section, so no other field needs to be valid.
     */
    private var isLoadingPdp: Boolean = false
    /**
     * Cached result of the TOP card lookup for the current cardList; setCardList resets it to null
     * so the next build searches again, while setUiState leaves it, so the card chosen for the
     * first dealId stays until the list is replaced.
     */
    private var topCard: MoECard? = null
    /**
     * Raw card list from setCardList; null makes both card lookups return null, so no promo cards
     * are built.
     */
    private var cardList: List<MoECard>? = null
    /**
     * Null until the first setUiState with product details; nearly every build section is wrapped
     * in details?.let, so a null value leaves them out.
     */
    private var details: ProductDetailsVO? = null
    /**
     * Cached BELOW_PRODUCT_DESCRIPTION card, same lifecycle as topCard.
     */
    private var belowProductDescriptionCard: MoECard? = null

    /**
     * Index into tabs and tabContents of the selected details tab; setUiState keeps it, so a state
     * refresh reuses the same index against the new contents.
     */
    private var selectedSpec: Int = 0
    /**
     * Written while tab headers are built, to the last tab labelled "Warranty" ignoring case; it
     * starts at 0 and keeps its last value when no such tab exists, and the spec item reads it in
     * the same build.
     */
    private var warrantyTabPosition: Int = 0
    /**
     * Set by a tab click and cleared right after the spec item is added, so the divider flag is
     * true for exactly one build after each click.
     */
    private var lastKnownSelectedSpecChanges = false
    /**
     * Selected tab of the old review rating widget, fed back into the model so the tab survives
     * rebuilds.
     */
    private var currentReviewTabPosition = 0

    private var reviewSummary: ReviewSummary? = null
    /**
     * Deal ids with a pending wishlist change; used for loading flags on the product header and on
     * each related or similar product card.
     */
    private var dealIdsBeingProcessed: List<Int> = listOf()
    /**
     * Last wishlist received; setUiState reapplies it to freshly loaded product sections.
     */
    private var wishlistIds: DealIdWishlist? = null

    /**
     * The BNPL scheme currently shown; the BNPL section clears it when the total price leaves its
     * limits and then picks a new one.
     */
    private var toOpenBuyNowPayLater: BuyNowPayLater? = null

    /**
     * Each triple holds the variant option, the selected value text (empty while nothing is
     * chosen) and a per-option price map that the callback receives.
     */
    private var variants =
        listOf<Triple<VariantOption, String, Map<Option, BigDecimal?>>>()
    /**
     * Read by the initial details item and the BNPL section; reading it before setPricing throws
     * UninitializedPropertyAccessException, which the catch in buildModels absorbs and which ends
     * that build.
     */
    private lateinit var pricing: DealPrice
    /**
     * first is the stock count that caps the quantity picker; the quantity row appears only when
     * it is above zero.
     */
    private var stockLevelPair: Pair<Int, Boolean>? = null
    /**
     * Multiplies the sale price for BNPL limit checks and the BNPL message; starts at 1.
     */
    private var selectedQuantity = 1

    /**
     * Only first is read here: true hides the 48-hour dispatch item.
     */
    private var presale: Pair<Boolean, String> = Pair(false, "")
    /**
     * Image URL the slider should jump to; cleared after the jump so later binds of the same state
     * do not jump again.
     */
    private var variantImage: String = ""
    private var variantEdrRoundelInfo: EdrRoundelInfo? = null
    /**
     * "position/total" text for the slider indicator, empty until the first snap event.
     */
    private var imagesSliderIndicatorText: String = ""
    /**
     * The single auto-scroll timer; each bind cancels the previous one before creating another,
     * and unbind cancels it.
     */
    private var timer: CountDownTimer? = null

    private var similarProductSection: ProductSection? = null
    private var relatedProductSection: ProductSection? = null
    /**
     * Also the key that scrollToProductRatingSection matches, so changing it moves which label the
     * scroll finds.
     */
    private var labelProductReviews: String = "Product Reviews"
    private var labelSimilarItems: String = "Similar Items"
    private var labelRelatedItems: String = "Related Items"

    private var isAddedToWishList: Boolean = false
    /**
     * These shipping fields are copied from ProductDetailsShippingUiState in setShippingUiState
     * and read by the shipping section builders.
     */
    private var isQueryingPostalSuggestions: Boolean = false
    private var postalSuburbQuery: String = ""
    private var suggestions: List<PostalSuburbSuggestion> = listOf()
    private var initialPostalSuburb: PostalSuburbSuggestion? = null
    private var selectedPostalSuburb: PostalSuburbSuggestion? = null
    private var postalSuburbErrorMsg = ""
    private var hasSeenShippingErrorMsg = false
    private var isCalculatingFreight = false
    private var freight: Freight? = null
    private var hasInitialPostalSuburb: Boolean = false
    private var displayLabels: List<DisplayLabelVO>? = null
    private var productReviewUiState: ProductReviewsUiState? = null
    /**
     * Keyed by star rating 1f to 5f; the pair holds the loaded reviews and an error message that
     * is empty when there is no error. Written by setReviewSummary, setReviews, setReviewError and
     * the error item's retry click.
     */
    private val reviewMap: MutableMap<Float, Pair<List<Review>, String>> = mutableMapOf()
    /**
     * Null is treated as every flag off, since each check compares with true or defaults to false.
     */
    private var featureAuthority: FeatureAuthority? = null
    private var everydayRewardVO: EverydayRewardVO? = null

    /**
     * tabs and tabContents are parallel by index; productSpecVO holds the content at selectedSpec,
     * or null when that index is out of range.
     */
    private var tabs: List<String> = listOf()
    private var tabContents: List<String> = listOf()
    private var productSpecVO: ProductSpecVO? = null
    /**
     * Star rating whose reviews the old review section shows; set from the rating tab label and
     * used as the reviewMap key.
     */
    private var rating: Float = 5F

    /**
     * Logos from the UI state; shown only when details.supportedPayments is non-empty.
     */
    private var supportedPayments: List<LogoType> = listOf()

    /**
     * Implemented by the host; the controller calls these for navigation, wishlist changes, review
     * loading and scrolling, passing the data each tap needs.
     */
    interface Callback {
        fun onVariantClick(variant: Triple<VariantOption, String, Map<Option, BigDecimal?>>)
        fun onShopMoreClick(link: NavLink)
        fun onMoECardClick(deepLinkValue: String?)
        fun onReviewImageClick(selectedImage: Image, review: ProductReview)
        fun onBrandClick(id: Int)
        fun onWarrantyLinkClick(link: NavLink)
        fun onDealClick(listTitle: String, position: Int, details: Deal)
        fun onShippingInfoClick(details: ProductDetailsVO?)
        fun onEverydayRewardsClick()
        fun onMoECardDeepLinkClick(deepLink: MyDealWebViewEvent)
        fun onPostalSuburbClick()
        fun onOpenReviews(scenario: ReviewScreenScenario)
        fun onProductUrlClick(url: String)
        fun onQuantityClick(selectedQuantity: Int, stockLevel: Int)
        fun onContactSellerClick(url: String, dealId: Long, title: String)
        fun onShowTooltip(message: String)
        fun onRemoveFromWishlist(deal: Deal, index: Int, headerText: String)
        fun onWishlistToggle(status: Boolean, details: ProductDetailsVO)
        fun onAddToWishlist(deal: Deal, index: Int, headerText: String)
        fun onCouponCodeClick(info: SaleEventInfoVO)
        fun onForestClick(link: NavLink)
        fun onRetryReviews()
        fun scrollToPosition(position: Int)
        fun onSellerClick(id: Int)
        fun onReviewClick(review: Review)
        fun onSellerRatingInfoClick()
        fun onSpecLinkClick(url: String)
        // loadReviews is called when the first loading placeholder binds or the review error item
        // is tapped; shouldLoadReviews decides whether placeholders are added at all.
        fun loadReviews(rating: Float)
        fun shouldLoadReviews(rating: Float): Boolean
        fun onCustomerImageClick(images: List<Image>, selectedImage: Image)
        fun onRefresh()
        fun onClose()
        fun onTabViewed(tabName: String)
        fun onBuyNowPayLaterClick(link: NavLink)
        fun onProductImageClick(imageUrls: List<String>, position: Int)
        fun onTabClick(tabName: String)
    }

    /**
     * Copies the screen state, then reapplies wishlist flags and selects the tab content before
     * asking for a rebuild.
     */
    fun setUiState(uiState: ProductDetailsState) {
        isLoadingPdp = uiState.isLoading
        variantImage = uiState.variantImage
        variantEdrRoundelInfo = uiState.variantEdrRoundelInfo
        details = uiState.productDetails
        tabs = uiState.tabs
        tabContents = uiState.tabContents
        relatedProductSection = uiState.productDetails?.relatedProductSection
        similarProductSection = uiState.productDetails?.similarProductSection
        supportedPayments = uiState.supportedPayments
        // Must follow the details and section assignments: the update reads this.details for
        // isAddedToWishList and rewrites the products of the new sections.
        wishlistIds?.let {
            updateDealsWithDealIdWishlist(it, dealIdsBeingProcessed)
        }
        // Recomputes the selected tab content against the new tabContents with the unchanged
        // selectedSpec, e.g. index 2 with only two contents gives null and no spec item.
        updateProductSpec(uiState.tabContents, selectedSpec)
        requestModelBuild()
    }

    /**
     * Called by Epoxy on each requested build; call order here is the on-screen order, and every
     * model id must stay stable across builds so Epoxy can diff them.
     */
    override fun buildModels() {
        // Loading replaces the whole list, so the placeholder id never collides with section ids.
        if (isLoadingPdp) {
            LoadingPdpDetailsModel()
                .id("LOADING_DETAILS")
                .addTo(this)
            return
        }

        // Any exception from a section, such as pricing not yet set, skips every later section for
        // this build; a later requestModelBuild starts over from the top.
        try {
            buildPromoCardAtTheVeryTop()
            buildImagesSlider()
            buildProductInitialDetailsItem()
            buildEverydayRewardItem()
            buildProductHeadline()
            buildCouponCodeBannerItem()
            buildVariantSelectionSection()
            buildShippingDetails()
            buildDispatchItem()
            buildShippingOfferItem()
            // Sold-out products show related items this high, right after the shipping offer;
            // otherwise the not-sold-out variant below adds them lower down.
            buildRelatedProductsIfSoldOut()
            buildProductDetailsTabs()
            buildSelectedProductDetailsTabContent()
            buildDeliveryTimeItem()
            buildLiquorLicense()
            buildPromoCardBelowProductDescription()
            buildSellerItem()
            buildSupportedPayments()
            buildBuyNowPayLaterSection()

            // BV reviews
            if (featureAuthority?.isBvReviewsEnabled == true) {
                // With BV reviews on, related products (when in stock) sit directly under the BNPL
                // section and above the BV review block.
                buildRelatedProductsIfNotSoldOut()
                buildBVReviewSection()
            }

            buildContactSellerItem()
            buildMoreFromBrandItem()
            buildShopMoreItem()
            buildMyDealForest()

            // For old reviews
            if (featureAuthority?.isBvReviewsEnabled != true) {
                // Without BV reviews, related products come after the forest item, followed by the
                // old star-rating review section.
                buildRelatedProductsIfNotSoldOut()
                buildReviewSection()
            }
            buildSimilarProductSection()
        } catch (e: Exception) {
            // A failing section stops the build; the models added so far are kept
        }
    }

    /**
     * Stores the variant triples and rebuilds; openVariantSelector also reads this list.
     */
    fun setVariants(variants: List<Triple<VariantOption, String, Map<Option, BigDecimal?>>>) {
        this.variants = variants
        requestModelBuild()
    }

    /**
     * Stock count gates the quantity row; the boolean half is stored but not read here.
     */
    fun setStockLevel(stockLevel: Pair<Int, Boolean>) {
        this.stockLevelPair = stockLevel
        requestModelBuild()
    }

    fun setPresale(presale: Pair<Boolean, String>) {
        this.presale = presale
        requestModelBuild()
    }

    /**
     * Must be called before the first build that has details, since pricing is lateinit.
     */
    fun setPricing(pricing: DealPrice) {
        this.pricing = pricing
        requestModelBuild()
    }

    /**
     * Changes the quantity row label and the BNPL totals, which may switch the selected BNPL
     * scheme on the next build.
     */
    fun setSelectedQuantity(quantity: Int) {
        this.selectedQuantity = quantity
        requestModelBuild()
    }

    /**
     * Null leaves the initial details item without labels.
     */
    fun setDisplayLabel(displayLabels: List<DisplayLabelVO>?) {
        this.displayLabels = displayLabels
        requestModelBuild()
    }

    /**
     * Margins are dimension resource ids, turned into pixels at bind time from the item view's
     * resources; without either margin no bind hook is set and the layout keeps its own margins.
     */
    private fun addDivider(id: String, marginStart: Int? = null, marginEnd: Int? = null) {
        val divider = DividerModel_()
        divider.id(id)
        if (marginStart != null || marginEnd != null) {
            // Runs on every bind, so the margins are re-applied to recycled views.
            divider.onBind { _, holder, _ ->
                val params = holder.dividerContainer.layoutParams as ViewGroup.MarginLayoutParams
                marginEnd?.let {
                    params.marginEnd = holder.itemView.resources.getDimensionPixelSize(it)
                }
                marginStart?.let {
                    params.marginStart = holder.itemView.resources.getDimensionPixelSize(it)
                }
            }
        }
        add(divider)
    }

    /**
     * Height is in dp with a default of 16; callers pass a distinct id for each spacing they add.
     */
    private fun addSpacing(id: String, heightInDp: Float = 16f) {
        val spacing = SpacingItem()
        spacing.id(id)
        spacing.setHeight(heightInDp)
        add(spacing)
    }

    /**
     * Header block with title, rating, price and wishlist toggle; the id includes dealId, so a
     * different product gets a new model rather than an update.
     */
    private fun buildProductInitialDetailsItem() {
        details?.let { details ->
            ProductInitialDetailsItemModel()
                .id("PRODUCT_INITIAL_DETAILS_ITEM", details.dealId)
                .availabilityStatus(details.availabilityStatus)
                .visible(dealIdsBeingProcessed.any { it == details.dealId.toInt() })
                .description(details.title)
                .ratio(details.rating.toFloat())
                .reviewCount(details.reviewCount)
                .apply {
                    // Labels are attached only when the list is non-null; an empty list is still
                    // passed through.
                    displayLabels?.let { labels(it) }
                }
                .title(pricing.saveLabelText)
                .apply {
                    // Only a sale with an end time gets the timer style, a retry that rebuilds,
                    // and a span lambda that returns the total span count it receives. The price
                    // below falls back to zero, and expanded is true only for a FROM_SELL_PRICE
                    // sale price.
                    details.saleEventInfo?.saleEndTime?.let {
                        style(
                            TimerItemVO(it)
                        )
                        onRetry {
                            requestModelBuild()
                        }
                        padding { totalSpanCount, _, _ -> totalSpanCount }
                    }
                }
                .price(pricing.salePrice?.price ?: BigDecimal.ZERO)
                .expanded(
                    pricing.salePrice?.priceType ==
                        PriceType.FROM_SELL_PRICE
                )
                .thumbnail(pricing.toPricingVO())
                .onTextChanged { message ->
                    callback.onShowTooltip(message)
                }
                .onCodeChanged { message ->
                    callback.onShowTooltip(message)
                }
                .itemClickListener { _, _, _, _ ->
                    if (details.reviewCount > 0) {
                        // Taps do nothing when reviewCount is 0; with BV on they open the review
                        // screen from the rating widget, otherwise they scroll to the old review
                        // section.
                        if (featureAuthority?.isBvReviewsEnabled == true) {
                            callback.onOpenReviews(
                                ReviewScreenScenario.RATING_WIDGET
                            )
                        } else {
                            // Finds the review label in the last built list; when that section was
                            // not built, the index is -1 and no scroll happens.
                            scrollToProductRatingSection()
                        }
                    }
                }
                .onExpandToggled {
                    // Forwards the toggled wishlist state together with the current details;
                    // isAddedToWishList changes only when updateDealsWithDealIdWishlist runs.
                    callback.onWishlistToggle(it, details)
                }
                .enabled(isAddedToWishList)
                .onDetailsClick {
                    callback.onProductUrlClick(details.dealUrl)
                }
                .addTo(this)
        }
    }

    /**
     * Adds the headline only when subTitle is non-null and non-empty.
     */
    private fun buildProductHeadline() {
        details?.let { details ->
            details.subTitle
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    ProductHeadlineItemModel()
                        .id("PRODUCT_HEADLINE")
                        .setMessage(details.subTitle)
                        .addTo(this)
                }
        }
    }

    private fun buildLiquorLicense() {
        details?.let { details ->
            details.liquorLicense?.let { license ->
                addDivider("LIQUOR_LICENSE_TOP_DIVIDER_ITEM")
                // The divider and spacings are emitted only with a liquor license, so products
                // without one show no gap.
                addSpacing("LIQUOR_LICENSE_BOTTOM_SPACING_TOP_DIVIDER_ITEM")
                LiquorLicenseItem()
                    .id("LIQUOR_LICENSE_ITEM")
                    .setActionText(license.label)
                    .setPrimaryText(license.info)
                    .setSecondaryText(license.additionalInfo)
                    .addTo(this)
                addSpacing("LIQUOR_LICENSE_BOTTOM_SPACING_ITEM")
            }
        }
    }

    private fun buildSellerItem() {
        details?.let { details ->
            addDivider("SELLER_DIVIDER_ITEM")
            // Setters are fed across both info objects: the seller link gets the brand link URL,
            // the label gets the seller link URL, and the brand link gets the seller name. Brand
            // and seller taps forward the matching link id and do nothing when that link is null.
            SellerItemModel()
                .id("SELLER_ITEM")
                .setSeller(details.brandInfo.name)
                .setImageUrl(details.brandInfo.imageUrl)
                .setSellerLink(details.brandInfo.link?.url)
                .setLabel(details.sellerInfo.link?.url)
                .setBrandLink(details.sellerInfo.name)
                .setSellerRating(details.sellerInfo.rating)
                .setBrandName("${details.sellerInfo.header} :")
                .onClickBrandListener { _, _, _, _ ->
                    details.brandInfo.link?.let { callback.onBrandClick(it.id) }
                }
                .onClickSellerListener { _, _, _, _ ->
                    details.sellerInfo.link?.let { callback.onSellerClick(it.id) }
                }
                .onClickSellerRatingInfoListener { _, _, _, _ ->
                    callback.onSellerRatingInfoClick()
                }
                .addTo(this)
        }
    }

    private fun buildRelatedProductsIfSoldOut() {
        // Exactly one of this method and buildRelatedProductsIfNotSoldOut emits for given details,
        // since both test isSoldOut in opposite ways.
        details?.takeIf { it.isSoldOut }?.let {
            addSpacing("RELATED_PRODUCT_SPACING_TOP_ITEM", 15f)
            addDivider("RELATED_PRODUCT_DIVIDER_ITEM")
            buildRelatedProducts()
        }
    }

    /**
     * May run at either of two places in buildModels depending on the BV flag, but only one branch
     * runs per build, so its ids never appear twice.
     */
    private fun buildRelatedProductsIfNotSoldOut() {
        details?.takeIf { !it.isSoldOut }?.let {
            addDivider("RELATED_PRODUCTS_IF_NOT_SOLD_DIVIDER_ITEM")
            buildRelatedProducts()
        }
    }

    /**
     * Emits nothing when the section or its products are null or empty; the product list is also
     * shown with save labels hidden.
     */
    private fun buildRelatedProducts() {
        relatedProductSection?.let { relatedProductSection ->
            relatedProductSection.products?.takeIf { it.isNotEmpty() }?.let {
                addSpacing("RELATED_PRODUCTS_SPACING_ITEM", 16f)
                LabelItemModel()
                    .id("LABEL_RELATED_ITEM")
                    .label(labelRelatedItems)
                    .addTo(this)
                // Padding.resource takes left, top, right and bottom padding plus item spacing as
                // dimension resources; 2.3 views per screen shows two full cards and part of a
                // third.
                HorizontalCarouselModel_()
                    .id("RELATED_ITEM")
                    .padding(
                        Carousel.Padding.resource(
                            2131166156,
                            2131166162,
                            2131166156,
                            2131166162,
                            2131166159
                        )
                    )
                    .numViewsToShowOnScreen(2.3f)
                    .models(
                        buildProductItemModels(
                            relatedProductSection.products ?: listOf(),
                            relatedProductSection.title,
                            shouldHideSaveTextLabel = true
                        )
                    )
                    .onBind { _, carousel, _ ->
                        carousel.setBackgroundColor(
                            ContextCompat.getColor(carousel.context, 2131100733)
                        )
                    }
                    .addTo(this)
            }
        }
    }

    /**
     * Each card's position is its index in dealList, and the list title is passed to every click
     * and wishlist callback.
     */
    private fun buildProductItemModels(
        dealList: List<Deal>,
        title: String,
        shouldHideSaveTextLabel: Boolean
    ): List<ProductItem> {
        // Card ids combine the deal title and id, so two deals with equal title and id would
        // collide.
        return mutableListOf<ProductItem>().also { productItmemModels ->
            dealList.forEachIndexed { position, it ->
                productItmemModels += ProductItemModel()
                    .setIdWithSuffixes(
                        it.title, it.id.toString()
                    )
                    .productItemVO(
                        it.toDealVO(
                            shouldHideSaveTextLabel = shouldHideSaveTextLabel
                        )
                    )
                    .setWishlistLoading(
                        dealIdsBeingProcessed.any { dealId ->
                            dealId == it.id
                        }
                    )
                    .setClickListener { _, _, _, _ ->
                        callback.onDealClick(title, position, it)
                    }
                    .setOnWishlistToggle { status ->
                        if (status) callback.onAddToWishlist(
                            it,
                            position,
                            title
                        ) else callback.onRemoveFromWishlist(
                            it,
                            position,
                            title
                        )
                    }
            }
        }
    }

    /**
     * Spacing and divider are always added; 2 or more tabs give a scrollable row of selectable
     * headers, exactly 1 gives a plain label, and 0 adds nothing more.
     */
    private fun buildProductDetailsTabs() {
        addSpacing("PRODUCT_DETAILS_TABS_DIVIDER_TOP_SPACING_ITEM")
        addDivider("PRODUCT_DETAILS_TABS_DIVIDER_ITEM")
        addSpacing("PRODUCT_DETAILS_TABS_DIVIDER_BOTTOM_SPACING_ITEM")
        when {
            // Only this branch builds headers, so warrantyTabPosition is refreshed only when there
            // are at least two tabs.
            tabs.size > 1 -> {
                HorizontalCarouselModel_()
                    .id("PRODUCT_SPEC_HEADER_CAROUSEL")
                    .padding(Carousel.Padding.dp(16, 0, 16, 0, 8))
                    .models(buildProductDetailsTabItem())
                    .addTo(this)
            }

            tabs.size == 1 -> LabelItemModel()
                .id("LABEL_DESCRIPTION_ITEM")
                .label(tabs[0])
                .styleRes(2132017760)
                .addTo(this)
        }
    }

    /**
     * Runs after the tab headers in the same build, so warrantyTabPosition is already current
     * here.
     */
    private fun buildSelectedProductDetailsTabContent() {
        details?.let { daetails ->
            productSpecVO?.let { selectedTabContent ->
                val hasWarrantyText = daetails.moneyBackGuaranteeLink?.url != null &&
                    selectedSpec == warrantyTabPosition
                // The badge shows only when the money-back link has a URL and the selected tab is
                // the warranty tab; a tap forwards that link when it is present.
                ProductSpecItem()
                    .id("PRODUCT_SPEC_ITEM")
                    .apply {
                        // Sets hasContent on the shared VO from its content before handing it to
                        // the item, so an empty tab content string renders as no content.
                        selectedTabContent.hasContent = selectedTabContent.content.isNotEmpty()
                        setSpecs(selectedTabContent)
                    }
                    .apply { setHasBadge(hasWarrantyText) }
                    .setShowDivider(lastKnownSelectedSpecChanges)
                    .setOnCodeChanged { link ->
                        callback.onSpecLinkClick(link)
                    }
                    .setOnSelectionChanged {
                        scrollToProductDetailsTabSection()
                    }
                    .setOnClick {
                        daetails.moneyBackGuaranteeLink?.let { callback.onWarrantyLinkClick(it) }
                    }
                    .addTo(this)
                // Cleared after the item is added so the divider shows only in the build that
                // follows a tab click; any other rebuild turns it off.
                lastKnownSelectedSpecChanges = false
            }
        }
    }

    /**
     * Spacing follows only when a delivery time exists, so no empty gap is left.
     */
    private fun buildDeliveryTimeItem() {
        details?.estimatedDeliveryTime?.let { deliveryTime ->
            DeliveryTimeItem()
                .id("DELIVERY_TIME_ITEM")
                .setDeliveryTime(deliveryTime)
                .addTo(this)
            addSpacing("DELIVERY_TIME_ITEM_BOTTOM_SPACING")
        }
    }

    /**
     * Looks up the card once per card list and reuses it in later builds; it is placed with
     * spacing above and below.
     */
    private fun buildPromoCardBelowProductDescription() {
        details?.let {
            if (belowProductDescriptionCard == null) {
                belowProductDescriptionCard =
                    findBelowProductDescriptionCard(cardList, dealId = it.dealId.toString())
            }
            belowProductDescriptionCard?.let { belowProductDescriptionCard ->
                addSpacing("BELOW_DESCRIPTION_MOE_CARD_TOP_SPACING_ITEM")
                buildMoECard(belowProductDescriptionCard)
                addSpacing("BELOW_DESCRIPTION_MOE_CARD_BOTTOM_SPACING_ITEM")
            }
        }
    }

    /**
     * Same lazy lookup for the TOP card, built before every other section so it is first on the
     * page.
     */
    private fun buildPromoCardAtTheVeryTop() {
        details?.let { details ->
            if (topCard == null) {
                topCard = findTopCard(cardList, dealId = details.dealId.toString())
            }
            topCard?.let {
                buildMoECard(it)
            }
        }
    }

    /**
     * Only IMAGE cards produce a model; any other type adds nothing. The id combines category and
     * card id so cards stay distinct.
     */
    private fun buildMoECard(moECard: MoECard) {
        if (moECard.type == MoECardType.IMAGE) {
            MoECardImageItemModel()
                .setId("MOE_CARD_${moECard.card.category}_${moECard.card.id}")
                .moECardVO(moECard)
                .setOnTextChange { deepLinkValue ->
                    callback.onMoECardClick(deepLinkValue)
                }
                .setOnCardClick { deepLink ->
                    callback.onMoECardDeepLinkClick(deepLink)
                }
                .addTo(this)
        }
    }

    /**
     * Groups the image carousel, the page indicator and an optional reward roundel into one
     * layout, and drives auto-scroll and jump-to-variant from the carousel's bind.
     */
    private fun buildImagesSlider() {
        details?.let { details ->
            val images =
                details.productImages.map { it.url }
            // -1 when variantImage matches no product image URL; this selects auto-scroll instead
            // of the jump.
            val initialPosition = images.indexOf(variantImage)
            val models = mutableListOf<ProductBannerItem>().apply {
                images.forEachIndexed { position, image ->
                    this += ProductBannerItem()
                        .id("PRODUCT_BANNER_$position")
                        .setImageUrl(image)
                        .setClickListener { _, _, _, _ ->
                            callback.onProductImageClick(images, position)
                        }
                }
            }
            val carouselGroup = GroupModel_()
            carouselGroup.id("PRODUCT_IMAGES_CAROUSEL_GROUP")
            // The group layout resource decides how the carousel, indicator and roundel are
            // arranged.
            carouselGroup.layout(2131558661)

            // The adapter is later wrapped to repeat, so snap positions exceed the image count and
            // the modulo maps them back: position 13 with 5 images gives 13 % 5 + 1 = "4/5".
            val imagesCarousel = SnappingCarouselModel_()
                .id("PRODUCT_IMAGES_CAROUSEL")
                .padding(Carousel.Padding.dp(0, 0))
                .models(models)
                .setOnSnapPositionChanged { position ->
                    imagesSliderIndicatorText = "${position % images.size + 1}/${images.size}"
                    // Rebuilds so the indicator model picks up the new text.
                    requestModelBuild()
                }
                .onBind { _, carousel, _ ->
                    timer?.cancel()
                    // Auto-advances the image slider while it is shown
                    val autoScrollTimer = object : CountDownTimer(5_000L, 5_000L) {
                        override fun onTick(millisUntilFinished: Long) = Unit

                        // With the interval equal to the duration only onFinish does work: every 5
                        // s it scrolls one item past the first visible item and restarts, until
                        // unbind or the next bind cancels it.
                        override fun onFinish() {
                            // -1 when the layout manager is not linear or nothing is visible; the
                            // scroll is skipped but the timer still restarts.
                            val firstPosition =
                                (carousel.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
                            if (firstPosition != -1) {
                                carousel.smoothScrollToPosition(firstPosition + 1)
                            }
                            start()
                        }
                    }
                    // Stored before starting so unbind and the next bind can cancel this exact
                    // timer.
                    timer = autoScrollTimer
                    // The timer starts only when there is no variant image to jump to; the jump
                    // branch creates it without starting it.
                    if (initialPosition == -1) {
                        autoScrollTimer.start()
                    } else {
                        // Jumps to the variant's copy in the current repeat cycle: first visible
                        // 1003 with 5 images and variant index 2 gives 1003 - 3 + 2 = 1002.
                        val visibleItemPosition =
                            (carousel.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if (visibleItemPosition != -1) {
                            carousel.smoothScrollToPosition(
                                visibleItemPosition - (visibleItemPosition % images.size) + initialPosition
                            )
                            // Cleared only after a visible item exists, so a bind before layout
                            // keeps the request for later.
                            variantImage = ""
                        }
                    }

                    // Wraps the adapter once. A carousel that is already wrapped, or that holds one
                    // image or none, keeps its adapter.
                    if (carousel.adapter !is InfiniteAdapter && images.size > 1) {
                        // Wrapping happens once per carousel: the wrapper itself is an
                        // InfiniteAdapter, so later binds skip this block.
                        carousel.adapter?.let { currentAdapter ->
                            val infiniteAdapter = InfiniteAdapter(currentAdapter)
                            val itemCount = infiniteAdapter.itemCount
                            val actualItemCount = infiniteAdapter.getWrappedItemCount()
                            // Picks a start that is a multiple of the wrapped count near the
                            // middle, so it shows the first image with room in both directions: if
                            // itemCount were 1000 with 5 images, 1000 / 5 / 2 = 100, and 100 × 5 =
                            // 500.
                            val carouselSize =
                                (
                                    Math.ceil((itemCount / actualItemCount / 2).toDouble()) *
                                        actualItemCount
                                    ).toInt()
                            // swapAdapter with false keeps the current views instead of removing
                            // and recycling them.
                            carousel.swapAdapter(infiniteAdapter, false)
                            carousel.scrollToPosition(carouselSize)
                        }
                    }
                }
                .onUnbind { _, _ ->
                    timer?.cancel()
                }
            // The indicator's total comes from productImages, matching the carousel's own image
            // count.
            carouselGroup.add(imagesCarousel)

            carouselGroup.add(
                ProductBannersIndicatorItem()
                    .id("PRODUCT_BANNERS_INDICATOR_ITEM")
                    .setTotalImages(details.productImages.size)
                    .setTxtIndicator(imagesSliderIndicatorText)
            )

            // Copied into a local so Kotlin can smart-cast it; a var property cannot be
            // smart-cast.
            val variantEdrRoundelInfo = variantEdrRoundelInfo
            // Points for the selected variant take precedence over the product's own roundel
            // points.
            val points = if (variantEdrRoundelInfo != null) {
                variantEdrRoundelInfo.displayPoints
            } else {
                details.pricing.edrRoundelInfo?.displayPoints
            }
            // A null or empty points string adds no roundel.
            if (!points.isNullOrEmpty()) {
                carouselGroup.add(
                    ProductEDRRoundelItem()
                        .id("PRODUCT_EDR_ROUNDEL")
                        .setPoints(points)
                )
            }
            add(carouselGroup)
        }
    }

    /**
     * Variant and quantity rows are built only while the product is available.
     */
    private fun buildVariantSelectionSection() {
        details?.let { details ->
            if (details.isAvailable()) {
                // Row ids use the list index, so reordering variants rebinds rows instead of
                // moving them.
                variants.forEachIndexed { index, variant ->
                    OptionItem()
                        .id("VARIANT_OPTION_ITEM_$index")
                        .setOption(variant.first.name.capitalizeWords())
                        .setSelectedOption(variant.second)
                        .setClickListener { _, _, _, _ ->
                            callback.onVariantClick(variant)
                        }
                        .addTo(this)
                }

                // The quantity row needs stock above zero and a product not sold out; a tap passes
                // the current quantity and the stock count as the upper bound.
                stockLevelPair?.takeIf { it.first > 0 }?.let { stockLevel ->
                    this.details?.takeIf { !it.isSoldOut }?.let {
                        OptionItem()
                            .id("QUANTITY_OPTION_ITEM")
                            .setOption("Quantity")
                            .setSelectedOption(this.selectedQuantity.toString())
                            .setEnabled(this.details?.isAvailable() == true)
                            .setClickListener { _, _, _, _ ->
                                callback.onQuantityClick(
                                    this.selectedQuantity,
                                    stockLevel.first
                                )
                            }
                            .addTo(this)
                    }
                }
            }
        }
    }

    /**
     * Opens the selector for the first variant with no value chosen; when every variant has a
     * value it does nothing.
     */
    fun openVariantSelector() {
        variants.find { it.second.isEmpty() }?.let { callback.onVariantClick(it) }
    }

    /**
     * Each category gets its own divider, with ids indexed by position or nav link id so they stay
     * unique.
     */
    private fun buildShopMoreItem() {
        details?.let { details ->
            details.shopMoreCategories?.let { shopMore ->
                shopMore.forEachIndexed { index, item ->
                    addDivider("SHOP_MORE_DIVIDER_ITEM_$index")
                    ShopMoreItem()
                        .id("SHOP_MORE_ITEM_${item.navLink.id}")
                        .setCategory(item)
                        .setOnNavigate {
                            callback.onShopMoreClick(it)
                        }
                        .addTo(this)
                }
            }
        }
    }

    /**
     * Needs available details and a forest link with a URL; otherwise no divider or item is added.
     */
    private fun buildMyDealForest() {
        val details = details ?: return
        if (!details.isAvailable()) return

        details
            .myDealForestLink
            ?.takeIf { it.url != null }
            ?.let {
                addDivider("MYDEAL_FOREST_ITEM_TOP_DIVIDER")
                MyDealForestItem()
                    .id("MYDEAL_FOREST_ITEM")
                    .setOnClickListener { callback.onForestClick(details.myDealForestLink!!) }
                    .addTo(this)
            }
    }

    /**
     * Besides returning the header models, this records warrantyTabPosition; when several tabs
     * match, the last one wins.
     */
    private fun buildProductDetailsTabItem(): List<ProductSpecHeaderItem> {
        return mutableListOf<ProductSpecHeaderItem>().also { models ->
            tabs.forEachIndexed { position, item ->
                if (item.equals(
                        "Warranty",
                        ignoreCase = true
                    )
                ) {
                    warrantyTabPosition = position
                }
                val isSelected =
                    selectedSpec == position
                // Ids join position and label, e.g. "1Warranty", so equal labels at different
                // positions stay distinct.
                models += ProductSpecHeaderItemModel()
                    .id("$position$item")
                    .selected(isSelected)
                    .onClick {
                        // Reports the tab first, then changes the selection and rebuilds.
                        callback.onTabClick(item)
                        setSelectedSpec(position)
                    }
                    .label(item)
            }
        }
    }

    /**
     * The divider flag is set before the rebuild request so the next spec item build sees it.
     */
    private fun setSelectedSpec(position: Int) {
        selectedSpec = position
        lastKnownSelectedSpecChanges = true
        // Content is recomputed before the rebuild so the new tab's text is ready when models are
        // built.
        updateProductSpec(tabContents, position)
        requestModelBuild()
    }

    private fun updateProductSpec(
        tabContents: List<String>,
        selectedSpecPosition: Int
    ) {
        // An index out of range yields null, and the spec item is then left out.
        val tabContent = tabContents.getOrNull(selectedSpecPosition)
        productSpecVO =
            tabContent?.let {
                ProductSpecVO(
                    content = tabContent
                )
            }
    }

    /**
     * Emitted last on the page, with the same carousel setup as related products and only when
     * products are non-empty.
     */
    private fun buildSimilarProductSection() {
        similarProductSection?.let { similarProductSection ->
            similarProductSection.products?.takeIf { it.isNotEmpty() }?.let {
                addDivider("SIMILAR_PRODUCTS_DIVIDER_ITEM")
                addSpacing("SIMILAR_PRODUCTS_SPACING_TOP_ITEM")
                LabelItemModel()
                    .id("LABEL_SIMILAR_ITEM")
                    .label(labelSimilarItems)
                    .addTo(this)
                HorizontalCarouselModel_()
                    .id("SIMILAR_ITEM")
                    .padding(
                        Carousel.Padding.resource(
                            2131166156,
                            2131166162,
                            2131166156,
                            2131166162,
                            2131166159
                        )
                    )
                    .numViewsToShowOnScreen(2.3f)
                    .models(
                        buildProductItemModels(
                            similarProductSection.products ?: listOf(),
                            similarProductSection.title,
                            shouldHideSaveTextLabel = true
                        )
                    )
                    .onBind { _, carousel, _ ->
                        carousel.setBackgroundColor(
                            ContextCompat.getColor(carousel.context, 2131100733)
                        )
                    }
                    .addTo(this)
            }
        }
    }

    /**
     * The item is always added with details, but a tap calls back only when the question link has
     * a URL.
     */
    private fun buildContactSellerItem() {
        details?.let {
            addDivider("CONTACT_SELLER_DIVIDER_ITEM")
            ContactSellerItem()
                .id("CONTACT_SELLER_ITEM")
                .setContactLink(it.haveQuestionLink?.url)
                .setDealId(it.dealId.toString())
                .setOnClick { _ ->
                    it.haveQuestionLink?.url?.let { url ->
                        callback.onContactSellerClick(url, it.dealId, it.title)
                    }
                }
                .addTo(this)
        }
    }

    private fun buildMoreFromBrandItem() {
        details?.let {
            // The brand block is skipped only when both the brand name and the brand image are
            // blank.
            if (it.brandInfo.name
                .isNullOrBlank() && it.brandInfo.imageUrl.isNullOrBlank()
            ) return

            addDivider("MORE_FROM_BRAND_DIVIDER_ITEM")
            MoreFromBrandItemModel()
                .id("MORE_FROM_BRAND_ITEM")
                .setSeller(it.brandInfo.name)
                .setImageUrl(it.brandInfo.imageUrl)
                .setBrandLink(it.sellerInfo.name)
                .setBrandName("${it.sellerInfo.header} :")
                .setOnClickBrandListener { _, _, _, _ ->
                    it.brandInfo.link?.let { link -> callback.onBrandClick(link.id) }
                }
                .addTo(this)
        }
    }

    private fun buildSupportedPayments() {
        details?.let {
            // The gate reads details.supportedPayments, while the logos come from the
            // supportedPayments field set in setUiState.
            if (it.supportedPayments
                .isNotEmpty()
            ) {
                addDivider("PDP_PAYMENT_OPTIONS_LABEL_ITEM_DIVIDER")
                PaymentSchemeHeaderItem()
                    .id("PDP_PAYMENT_OPTIONS_LABEL_ITEM")
                    .setHeaderTextRes(2131952549)
                    .setIconVisible(true)
                    .addTo(this)

                PaymentMethodLogoGroupItem()
                    .id("PDP_PAYMENT_OPTIONS")
                    .setLogoTypeList(supportedPayments)
                    .setPaddingTopRes(2131166147)
                    .setPaddingBottomRes(2131166156)
                    .setPaddingEndRes(2131166143)
                    .setBackgroundColorRes(2131100733)
                    .setDimension(Pair(58.35f, 36.25f))
                    .addTo(this)
            }
        }
    }

    /**
     * The whole shipping block is built only for available products; its label always comes first,
     * and scrollToShippingSection searches for it.
     */
    private fun buildShippingDetails() {
        details?.takeIf { it.isAvailable() }?.let { details ->

            ShippingLabelItemModel()
                .id("SHIPPING_SECTION_LABEL")
                .addTo(this)

            // While freight is being calculated, a loader takes the place of the calculator prompt
            // and the price row, both of which require calculation to be finished.
            if (isCalculatingFreight) {
                LoadingItem()
                    .id("LOADING_ITEM")
                    .addTo(this)
            }

            // The prompt appears only for postcode-based shipping that can be pre-calculated but
            // has no freight result yet.
            if (!isCalculatingFreight &&
                details.isPostCodeShipping &&
                freight == null && details.canPrecalculateFreight && details.isAvailable()
            ) {
                ShippingNotAutoCalculateModel()
                    .id("SHIPPING_CALCULATOR_NOT_AUTO_CALCULATE", details.dealId)
                    .initialPostalSuburb(initialPostalSuburb)
                    .onSuburbClick { callback.onPostalSuburbClick() }
                    .addTo(this)
            }

            // Shown whenever the error text is not blank, next to whatever other shipping rows
            // apply.
            if (postalSuburbErrorMsg.isNotBlank()) {
                ErrorProductReviewItem()
                    .setSummary("SHIPPING_ERROR_MESSAGE")
                    .setMessage(postalSuburbErrorMsg)
                    .addTo(this)
            }

            // Free and flat rows follow the price row and both can appear if both flags are true.
            buildShippingPriceItem(details)

            if (details.isFreeShipping()) { buildFreeShippingItem(details) }
            if (details.isFlatShipping()) { buildFlatShippingItem(details) }
        }
    }

    private fun buildShippingOfferItem() {
        details?.let { details ->
            details.shippingOfferInfo?.let { shippingOffer ->
                val brandId = details.sellerInfo.link?.id
                // A tap goes to the seller page through the seller link id, and does nothing when
                // that link is absent.
                ShippingOfferItemModel()
                    .id("SHIPPING_OFFER")
                    .apply {
                        price(shippingOffer.offerAmount)
                        originalPrice(shippingOffer.minimumAmount)
                        shippingText(details.sellerInfo.name)
                        onClick { _, _, _, _ ->
                            brandId?.let {
                                callback.onSellerClick(brandId)
                            }
                        }
                    }
                    .addTo(this)
            }
        }
    }

    /**
     * Needs a freight result, no calculation running, an available product and a selected suburb;
     * if any is missing, no price row is added.
     */
    private fun buildShippingPriceItem(productDetails: ProductDetailsVO) {
        // compareTo ignores scale, so an amount of 0.00 counts as free shipping, as does any
        // negative amount.
        freight?.takeIf { !isCalculatingFreight && productDetails.isAvailable() }?.let { freight ->
            selectedPostalSuburb?.let { selectedPostalSuburb ->
                ShippingPriceItem()
                    .id("SHIPPING_PRICE_ITEM")
                    .freight(freight)
                    .isFreeShipping(freight.amount.compareTo(BigDecimal.ZERO) <= 0 || productDetails.isFreeShipping())
                    .postalCodeLabel(selectedPostalSuburb.value)
                    .onShippingInfoClickListener { callback.onShippingInfoClick(productDetails) }
                    .onPostalSuburbClickListener { _, _, _, _ -> callback.onPostalSuburbClick() }
                    .addTo(this)
            }
        }
    }

    private fun buildFreeShippingItem(productDetails: ProductDetailsVO) {
        FreeShippingItemModel()
            .id("FREE_SHIPPING_ITEM")
            .limited(productDetails.isLimitedFreeShippingWithFreight)
            .addTo(this)
    }

    /**
     * A missing flat-rate text is shown as an empty string.
     */
    private fun buildFlatShippingItem(productDetails: ProductDetailsVO) {
        FlatShippingItemModel()
            .id("FLAT_SHIPPING_ITEM")
            .setPriceText(productDetails.flatRateText ?: "")
            .setPrice(productDetails.flatRateFreightAmount)
            .addTo(this)
    }

    /**
     * Shown only for 48-hour dispatch products that are available and not on presale.
     */
    private fun buildDispatchItem() {
        details?.let { details ->
            if (details.is48HourDispatch && !presale.first && details.isAvailable()) {
                DispatchItem()
                    .id("DISPATCH_ITEM")
                    .addTo(this)
            }
        }
    }

    /**
     * Requires an available product with a running sale event and sale info present.
     */
    private fun buildCouponCodeBannerItem() {
        details?.takeIf { it.isAvailable() && it.isSaleEventRunning }?.let { details ->
            details.saleEventInfo?.let { info ->
                DiscountModelBuilder()
                    .id("DISCOUNT_CODE_ITEM")
                    .apply {
                        // Only non-null coupon values are assigned, so missing ones keep the
                        // builder's defaults.
                        info.couponDiscountFixedValue?.let { flatDiscount = it }
                        info.couponMinCartValue?.let { minCartValue = it }
                        info.couponDiscountRate?.let { percentDiscount = it }
                    }
                    .setHorizontalMarginRes(2131166156)
                    .setTopMarginRes(2131166156)
                    .setOnClickListener { _, _, _, _ -> callback.onCouponCodeClick(info) }
                    .addTo(this)
            }
        }
    }

    /**
     * Searches the last built model list, so it finds nothing while the page is loading or the
     * product is unavailable, and then does not scroll.
     */
    fun scrollToShippingSection() {
        val shippingSectionPosition = adapter.copyOfModels.indexOfFirst { it is ShippingLabelItemModel }

        if (shippingSectionPosition != -1) {
            callback.scrollToPosition(shippingSectionPosition)
        }
    }

    /**
     * Both bounds are inclusive, and a null bound means no limit on that side.
     */
    private fun shouldShowPaymentScheme(
        minimumAmount: BigDecimal?,
        maximumAmount: BigDecimal?,
        computedPrice: BigDecimal
    ): Boolean {
        return when {
            // Example: min 35, max 2000 and price 20 gives false; price 2000 gives true.
            minimumAmount != null && maximumAmount != null ->
                computedPrice >= minimumAmount && computedPrice <= maximumAmount

            // With no minimum, only the maximum is checked; with neither bound, any price passes.
            minimumAmount == null ->
                maximumAmount == null || computedPrice <= maximumAmount

            else ->
                computedPrice >= minimumAmount
        }
    }

    /**
     * Mirrors the shipping state and rebuilds so the shipping section reflects it.
     */
    fun setShippingUiState(state: ProductDetailsShippingUiState) {
        isQueryingPostalSuggestions = state.isQueryingPostalSuggestions
        postalSuburbQuery = state.postalSuburbQuery
        suggestions = state.postalSuggestions
        initialPostalSuburb = state.initialPostalSuburb
        selectedPostalSuburb = state.selectedPostalSuburb
        postalSuburbErrorMsg = state.postalSuburbErrorMsg
        hasSeenShippingErrorMsg = state.hasSeenShippingErrorMsg
        isCalculatingFreight = state.isCalculatingFreight
        freight = state.freight
        hasInitialPostalSuburb = state.hasInitialPostalSuburb
        requestModelBuild()
    }

    /**
     * Rebuilds the review cache from scratch: five-star reviews are seeded from the top ten, and
     * one lower rating with no reviews is marked empty.
     */
    fun setReviewSummary(reviewSummary: ReviewSummary) {
        this.reviewSummary = reviewSummary
        reviewMap.clear()
        val firstReview = reviewSummary.topTenFiveStarReviews?.reviews ?: listOf()

        reviewMap[5.0f] = firstReview to ""
        // when stops at its first match, so only the highest rating with a zero count is marked:
        // with four=3, three=0 and two=0, only 3f gets an empty entry. Ratings without an entry go
        // down the loading path in buildReviews.
        when {
            reviewSummary.fourStarReviewCount == 0 -> reviewMap[4.0f] =
                listOf<Review>() to ""

            reviewSummary.threeStarReviewCount == 0 -> reviewMap[3.0f] =
                listOf<Review>() to ""

            reviewSummary.twoStarReviewCount == 0 -> reviewMap[2.0f] =
                listOf<Review>() to ""

            reviewSummary.oneStarReviewCount == 0 -> reviewMap[1.0f] =
                listOf<Review>() to ""
        }
        requestModelBuild()
    }

    fun setProductReviewUiState(uiState: ProductReviewsUiState?) {
        this.productReviewUiState = uiState
        requestModelBuild()
    }

    /**
     * Replaces both the reviews and the error for that rating, clearing any earlier error.
     */
    fun setReviews(rating: Float, reviews: List<Review>) {
        reviewMap[rating] = reviews to ""
        requestModelBuild()
    }

    fun setReviewError(rating: Float, error: String) {
        // Keeps already loaded reviews and only attaches the error, so reviews stay visible beside
        // it.
        reviewMap[rating] = (reviewMap[rating]?.first ?: listOf()) to error
        requestModelBuild()
    }

    /**
     * Passes total count, weighted average and each rating's share as a truncated percentage to
     * block.
     */
    private fun computeRatings(
        fiveStarCount: Int,
        fourStarCount: Int,
        threeStarCount: Int,
        twoStarCount: Int,
        oneStarCount: Int,
        block: (Int, Float, Int, Int, Int, Int, Int) -> Unit
    ) {
        // Example: five=3 and four=1 gives total 4, average (15 + 4) / 4 = 4.75, and percentages
        // 75 and 25. Three ratings of 1 each give 33 apiece, summing to 99 because of truncation.
        val totalCount = fiveStarCount + fourStarCount + threeStarCount + twoStarCount + oneStarCount
        val total = totalCount.toFloat()
        val percent = 100f
        // With a total of 0 the float divisions give NaN; the only caller uses the values only
        // when totalCount is above zero.
        block(
            totalCount,
            (fiveStarCount * 5 + fourStarCount * 4 + threeStarCount * 3 + twoStarCount * 2 + oneStarCount) / total,
            (fiveStarCount / total * percent).toInt(),
            (fourStarCount / total * percent).toInt(),
            (threeStarCount / total * percent).toInt(),
            (twoStarCount / total * percent).toInt(),
            (oneStarCount / total * percent).toInt()
        )
    }

    /**
     * Old review section: header, rating widget and a review carousel for the selected rating,
     * built only when at least one review exists; the bottom spacing is added whenever a summary
     * exists.
     */
    private fun buildReviewSection() {
        details?.let { details ->
            reviewSummary?.let { reviewSummary ->
                computeRatings(
                    reviewSummary.fiveStarReviewCount,
                    reviewSummary.fourStarReviewCount,
                    reviewSummary.threeStarReviewCount,
                    reviewSummary.twoStarReviewCount,
                    reviewSummary.oneStarReviewCount
                ) { totalCount, averageRating, fiveStarPercent, fourStarPercent, threeStarPercent,
                    twoStarPercent, oneStarPercent ->

                    if (totalCount > 0) {
                        // True unless the selected rating has loaded reviews and no error; used
                        // only to choose how many review cards fit on screen.
                        val hasNoReviewsToShow =
                            reviewMap[rating]?.let { it.first.isNotEmpty() && it.second.isEmpty() } != true

                        addDivider("REVIEW_SECTION_DIVIDER_ITEM")

                        addSpacing("REVIEW_SECTION_SPACING_TOP_ITEM")
                        LabelItemModel()
                            .id("LABEL_PRODUCT_REVIEW_ITEM")
                            .label(labelProductReviews)
                            .addTo(this)

                        // A tab change stores the tab and parses its label as the rating, falling
                        // back to 0 for a non-numeric label, then rebuilds to show that rating's
                        // reviews.
                        ProductRatingItemModel()
                            .id("PRODUCT_RATING_ITEM")
                            .onTabChanged { tabPosition, selectedRating ->
                                currentReviewTabPosition = tabPosition
                                rating = selectedRating.toFloatOrNull() ?: 0f
                                requestModelBuild()
                            }
                            .reviewCount(details.reviewCount)
                            .averageRating(averageRating)
                            .tabPosition(currentReviewTabPosition)
                            .fiveStarCount(reviewSummary.fiveStarReviewCount)
                            .fourStarCount(reviewSummary.fourStarReviewCount)
                            .threeStarCount(reviewSummary.threeStarReviewCount)
                            .twoStarCount(reviewSummary.twoStarReviewCount)
                            .oneStarCount(reviewSummary.oneStarReviewCount)
                            .fiveStarPercent(fiveStarPercent)
                            .fourStarPercent(fourStarPercent)
                            .threeStarPercent(threeStarPercent)
                            .twoStarPercent(twoStarPercent)
                            .oneStarPercent(oneStarPercent)
                            .addTo(this)

                        // One view per screen when there is only an empty, error or loading state;
                        // 1.3 lets the next review card peek in.
                        val aspectRatio = if (hasNoReviewsToShow) 1.0f else 1.3f
                        // More than one loaded review uses the grid carousel, otherwise the
                        // horizontal one; the different ids make Epoxy replace the carousel
                        // instead of rebinding it.
                        if ((reviewMap[rating]?.first?.size ?: 0) > 1) {
                            // The background colour is set on bind and restored to the other
                            // colour on unbind, because carousel views are recycled.
                            GridCarouselModel_()
                                .id("REVIEW_ITEM_1")
                                .padding(Carousel.Padding.dp(16, 12))
                                .models(buildReviews())
                                .numViewsToShowOnScreen(aspectRatio)
                                .onBind { _, carousel, _ ->
                                    carousel.setBackgroundColor(
                                        ContextCompat.getColor(
                                            carousel.context,
                                            2131099680
                                        )
                                    )
                                }
                                .onUnbind { _, carousel ->
                                    carousel.setBackgroundColor(
                                        ContextCompat.getColor(
                                            carousel.context,
                                            2131100733
                                        )
                                    )
                                }
                                .addTo(this)
                        } else {
                            HorizontalCarouselModel_()
                                .id("REVIEW_ITEM_2")
                                .padding(Carousel.Padding.dp(16, 12))
                                .models(buildReviews())
                                .numViewsToShowOnScreen(aspectRatio)
                                .onBind { _, carousel, _ ->
                                    carousel.setBackgroundColor(
                                        ContextCompat.getColor(
                                            carousel.context,
                                            2131099680
                                        )
                                    )
                                }
                                .onUnbind { _, carousel ->
                                    carousel.setBackgroundColor(
                                        ContextCompat.getColor(
                                            carousel.context,
                                            2131100733
                                        )
                                    )
                                }
                                .addTo(this)
                        }
                    }
                }

                // Added after the rating check, so a summary with zero reviews still leaves this
                // spacing.
                addSpacing("REVIEW_SECTION_SPACING_BOTTOM ITEM")
            }
        }
    }

    /**
     * BV review block: while loading or on error it shows the title and a loading/error item with
     * retry; otherwise it shows the summary only when the average rating is above zero.
     */
    private fun buildBVReviewSection() {
        val isLoading = productReviewUiState?.isLoading ?: false
        val error = productReviewUiState?.error

        // Loading and error share one item, so the success path below never runs in the same
        // build.
        if (isLoading || error != null) {
            addDivider("PRODUCT_REVIEW_DIVIDER_ITEM")
            addSpacing("PRODUCT_REVIEW_SPACING_ITEM")

            LabelItemModel()
                .id("PRODUCT_REVIEW_TITLE_ITEM")
                .label(labelProductReviews)
                .styleRes(2132017760)
                .addTo(this)

            ProductReviewLoadingErrorItemModel()
                .id("PRODUCT_REVIEW_ERROR_ITEM")
                .loading(isLoading)
                .error(error)
                .onRetryClick {
                    callback.onRetryReviews()
                }
                .addTo(this)
        } else {
            val productReviewSummary = productReviewUiState?.productReviewSummary
            val customerImages = productReviewUiState?.customerImages
            val isShowCustomerImages =
                productReviewUiState?.showCustomerImagesViewMore ?: false
            // Both values come from featureAuthority and become false when it is null.
            val hasMore = featureAuthority?.hasMoreReviews ?: false
            val isShowLoadingMore = featureAuthority?.showLoadingMoreReviews ?: false

            // An average of 0 or a missing summary adds nothing to this block.
            if (productReviewSummary != null && productReviewSummary.averageRating > 0) {
                addDivider("PRODUCT_REVIEW_OVERALL_ITEM_DIVIDER_ITEM")
                addSpacing("PRODUCT_REVIEW_OVERALL_ITEM_SPACING_ITEM")

                ProductReviewOverallItemModel()
                    .id("PRODUCT_REVIEW_OVERALL_ITEM")
                    .averageRating(productReviewSummary.averageRating)
                    .totalReviewCount(productReviewSummary.totalReviewCount)
                    .recommendationPercentage(productReviewSummary.recommendedPercent)
                    .headerLabel(labelProductReviews)
                    .onClickListener {
                        callback.onOpenReviews(
                            ReviewScreenScenario.RATING_SUMMARY
                        )
                    }
                    .addTo(this)

                // Every tap on the chart opens the review screen with the RATING_SUMMARY scenario.
                addDivider("RATING_DISTRIBUTION_CHART_DIVIDER")
                RatingDistributionChartItemModel()
                    .id("RATING_DISTRIBUTION_CHART_ITEM")
                    .productReview(productReviewSummary)
                    .onViewAllReviewsClick {
                        callback.onOpenReviews(
                            ReviewScreenScenario.RATING_SUMMARY
                        )
                    }
                    .onWriteReviewClick {
                        callback.onOpenReviews(
                            ReviewScreenScenario.RATING_SUMMARY
                        )
                    }
                    .onReviewCardImagesClick {
                        callback.onOpenReviews(
                            ReviewScreenScenario.RATING_SUMMARY
                        )
                    }
                    .onCustomerImagesClick {
                        callback.onOpenReviews(
                            ReviewScreenScenario.RATING_SUMMARY
                        )
                    }
                    .onCustomerImagesViewMoreClick {
                        callback.onOpenReviews(
                            ReviewScreenScenario.RATING_SUMMARY
                        )
                    }
                    .fiveStarPercent(productReviewSummary.percentOf(productReviewSummary.fiveStarCount))
                    .fourStarPercent(productReviewSummary.percentOf(productReviewSummary.fourStarCount))
                    .threeStarPercent(productReviewSummary.percentOf(productReviewSummary.threeStarCount))
                    .twoStarPercent(productReviewSummary.percentOf(productReviewSummary.twoStarCount))
                    .oneStarPercent(productReviewSummary.percentOf(productReviewSummary.oneStarCount))
                    .addTo(this)

                // Only "view all" uses the VIEW_ALL_REVIEWS scenario; image taps go to dedicated
                // callbacks, and a missing image list is passed as empty.
                ProductReviewsItemModel()
                    .id("PRODUCT_REVIEWS_ITEM")
                    .reviews(productReviewSummary.reviewList)
                    .totalReviewCount(productReviewSummary.totalReviewCount)
                    .onViewAllReviewsClick {
                        callback.onOpenReviews(
                            ReviewScreenScenario.VIEW_ALL_REVIEWS
                        )
                    }
                    .images(customerImages)
                    .isEmpty(isShowCustomerImages)
                    .isLoading(isShowLoadingMore)
                    .hasMore(hasMore)
                    .onImageClick { image, review -> callback.onReviewImageClick(image, review) }
                    .onSeeAllClick { image -> callback.onCustomerImageClick(customerImages ?: emptyList(), image) }
                    .addTo(this)
            }
        }
    }

    /**
     * The container receives the unit price and the quantity separately; picking a provider stores
     * it and rebuilds, and the section builder then checks it against its limits.
     */
    private fun buildBNPL(listBuyNowPayLater: List<BuyNowPayLater>, price: BigDecimal) {
        // An empty provider string marks that no scheme is selected.
        val selectedBnpl = toOpenBuyNowPayLater?.provider ?: ""
        val selectedQuantity = selectedQuantity

        PaymentSchemeContainerItem()
            .id("PAYMENT_BNPL_CONTAINER_NEW")
            .setListBuyNowPayLater(listBuyNowPayLater)
            .setPrice(price)
            .setSelectedProvider(selectedBnpl)
            .setSelectedQuantity(selectedQuantity)
            .setOnProviderSelected {
                toOpenBuyNowPayLater = it
                requestModelBuild()
            }
            .addTo(this)
    }

    /**
     * BNPL area: keeps the selected scheme if the total price is within its limits, otherwise
     * picks the first scheme that fits, then shows the header, the provider picker and the
     * message.
     */
    private fun buildBuyNowPayLaterSection() {
        details?.let { details ->
            if (details.paymentSchemes
                .isNotEmpty()
            ) {
                // The supported-payments block adds its own divider, so this one is added only
                // when that block is absent.
                if (details.supportedPayments.isEmpty()) {
                    addDivider("PDP_PAYMENT_OPTIONS_BNPL_LABEL_ITEM_DIVIDER")
                }

                // Total is unit price times quantity: price 50 and quantity 3 gives 150, which
                // drops a selected scheme whose maximum is 100.
                toOpenBuyNowPayLater?.let { selectedBnpl ->
                    val flagComputedPrice =
                        (pricing.salePrice?.price ?: BigDecimal.ZERO).multiply(BigDecimal(selectedQuantity))

                    if (!shouldShowPaymentScheme(
                            selectedBnpl.minimumAmount,
                            selectedBnpl.maximumAmount,
                            flagComputedPrice
                        )
                    ) {
                        toOpenBuyNowPayLater = null
                    }
                }

                // Picks the first scheme in list order whose limits contain the total; if none
                // fits, it stays null and nothing more is built.
                if (toOpenBuyNowPayLater == null) {
                    val computedPrice =
                        (pricing.salePrice?.price ?: BigDecimal.ZERO).multiply(BigDecimal(selectedQuantity))
                    toOpenBuyNowPayLater = details.paymentSchemes
                        .find { buyNowPayLater ->
                            shouldShowPaymentScheme(
                                buyNowPayLater.minimumAmount,
                                buyNowPayLater.maximumAmount,
                                computedPrice
                            )
                        }
                }

                toOpenBuyNowPayLater?.let { selectedBnpl ->
                    PaymentSchemeHeaderItem()
                        .id("PAYMENT_SCHEME_HEADER_ITEM")
                        .setHeaderTextRes(2131952177)
                        .setIconVisible(false)
                        .addTo(this)

                    // The picker lists every scheme, not only those within limits, and gets the
                    // unit price with the quantity set inside buildBNPL.
                    buildBNPL(details.paymentSchemes, pricing.salePrice?.price ?: BigDecimal.ZERO)

                    val price =
                        (pricing.salePrice?.price ?: BigDecimal.ZERO).multiply(BigDecimal(selectedQuantity))
                    // The message uses the quantity-adjusted total, and a tap forwards the
                    // selected scheme's nav link.
                    PaymentSchemeMessageItemModel()
                        .id("PAYMENT_SCHEME_AFTER_PAY")
                        .price(price)
                        .provider(selectedBnpl.provider)
                        .clickListener { _, _, _, _ ->
                            callback.onBuyNowPayLaterClick(selectedBnpl.navLink)
                        }
                        .addTo(this)
                }
            }
        }
    }

    private fun findBelowProductDescriptionCard(
        cardList: List<MoECard>?,
        dealId: String
    ): MoECard? {
        return findMoECardByPostion(cardList, MoECardPosition.BELOW_PRODUCT_DESCRIPTION, dealId)
    }

    private fun findTopCard(cardList: List<MoECard>?, dealId: String): MoECard? {
        return findMoECardByPostion(cardList, MoECardPosition.TOP, dealId)
    }

    /**
     * Keeps cards for the requested position (every card for other positions), then prefers one
     * whose deal id matches and falls back to the first card with no deal id; a null list returns
     * null.
     */
    private fun findMoECardByPostion(
        cardList: List<MoECard>?,
        position: MoECardPosition,
        dealId: String
    ): MoECard? {
        val filteredCardList = cardList?.filter { card ->
            when (position) {
                MoECardPosition.TOP -> card.isTopPosition
                MoECardPosition.BELOW_PRODUCT_DESCRIPTION -> card.isBelowProductDescription
                else -> true
            }
        }
        return filteredCardList?.find { it.hasDealId() && it.matchesDealId(dealId) }
            ?: filteredCardList?.find { !it.hasDealId() }
    }

    /**
     * Resets both cached cards so the next build looks them up in the new list.
     */
    fun setCardList(moECardList: List<MoECard>?) {
        cardList = moECardList
        topCard = null
        belowProductDescriptionCard = null
        requestModelBuild()
    }

    /**
     * Does not rebuild; the new flags take effect in the next build another call triggers.
     */
    fun setFeatureAuthority(featureAuthority: FeatureAuthority?) {
        this.featureAuthority = featureAuthority
    }

    fun getFeatureAuthority() = featureAuthority

    fun updateEDRState(edrVO: EverydayRewardVO) {
        this.everydayRewardVO = edrVO
        requestModelBuild()
    }

    /**
     * The reward box and its top spacing appear only when the reward state has points to redeem.
     */
    private fun buildEverydayRewardItem() {
        everydayRewardVO?.let { edr ->
            if (edr.hasPointsToRedeem()) {
                addSpacing("EVERYDAY_REWARD_ITEM_SPACING_TOP_PDP", 16f)
                EverydayRewardBoxItemModel()
                    .id("EVERYDAY_REWARD_ITEM_PDP")
                    .edrVO(edr)
                    .clickListener { callback.onEverydayRewardsClick() }
                    .addTo(this)
            }
        }
    }

    /**
     * Cards for the selected rating come first, then an empty/error item when needed, then up to
     * four loading placeholders when the host says more should load.
     */
    private fun buildReviews(): List<EpoxyModel<*>> {
        return mutableListOf<EpoxyModel<*>>().also { models ->
            reviewMap[rating]?.let { pair ->
                pair.first.forEachIndexed { position, review ->
                    ProductReviewItem()
                        .id(
                            "REVIEW_ITEM",
                            position.toString()
                        )
                        .setName(review.name)
                        .setDate(
                            review.dateCreated.formatDate(
                                "yyyy-MM-dd",
                                "MMM dd, yyyy"
                            )
                        )
                        .setVerified(review.isVerifiedBuyer)
                        .setContent(review.description)
                        .setRating(review.rating.toFloat())
                        .setClickListener { _, _, _, _ ->
                            callback.onReviewClick(
                                review
                            )
                        }
                        .also { models += it }
                }

                // Shown when nothing is loaded or an error exists; with no error, the text is "No
                // 5 star reviews" for rating 5.0.
                if (pair.first.isEmpty() || pair.second.isNotEmpty()) {
                    ErrorProductReviewItem()
                        .setSummary("ERROR_REVIEW_ITEM")
                        .setMessage(
                            pair.second.ifEmpty { "No ${rating.toInt()} star reviews" }
                        )
                        .setClickListener { _, _, _, _ ->
                            reviewMap[rating] = reviewMap[rating]?.copy(second = "")
                                ?: (listOf<Review>() to "")
                            // The error is cleared before asking for a reload, so the next build
                            // shows loaders instead of the old error.
                            callback.loadReviews(rating)
                        }
                        .also { models += it }
                }
            }

            if (callback.shouldLoadReviews(rating)) {
                // An error stops the loaders, so a failed load is not retried on bind.
                if (reviewMap[rating]?.second?.isNotEmpty() == true) {
                    return@also
                }

                // The id contains a literal "$", the loaded count, the position and the rating,
                // e.g. "PRODUCT_REVIEW_LOADING_ITEM_$305.0" for 3 loaded reviews, position 0 and
                // rating 5.0. When the count changes the ids change, so the first placeholder
                // binds again and requests the next page.
                repeat(4) { position ->
                    LoadingProductReviewModel()
                        .setId(
                            "PRODUCT_REVIEW_LOADING_ITEM_\$${
                                reviewMap[rating]?.first?.size
                                    ?: 0
                            }$position$rating"
                        )
                        .setOnBindListener { _, _, _ ->
                            if (position == 0) {
                                // Only the first of the four placeholders triggers a load, so one
                                // bind pass makes one request.
                                callback.loadReviews(rating)
                            }
                        }
                        .also { models += it }
                }
            }
        }
    }

    private fun scrollToProductDetailsTabSection() {
        val productSpecPosition =
            adapter.copyOfModels.indexOfFirst { it is ProductSpecItem }

        if (productSpecPosition != -1) {
            // Targets the row just above the spec item, so the tab headers stay visible above the
            // content.
            callback.scrollToPosition(productSpecPosition - 1)
        }
    }

    private fun scrollToProductRatingSection() {
        val productRatingPosition =
            adapter.copyOfModels.indexOfFirst {
                // Matches the first label whose text equals labelProductReviews; the BV title row
                // uses the same label and would also match.
                it is LabelItemModel && it.label == labelProductReviews
            }

        if (productRatingPosition != -1) {
            callback.scrollToPosition(productRatingPosition)
        }
    }

    /**
     * Recomputes whether the current product is wishlisted and applies the wishlist to both
     * product sections by replacing their products lists.
     */
    fun updateDealsWithDealIdWishlist(
        wishlist: DealIdWishlist,
        dealIdsBeingProcessed: List<Int>
    ) {
        // False when no details are loaded yet.
        isAddedToWishList = this.details?.let { wishlist.dealIds.contains(it.dealId.toInt()) } ?: false
        wishlistIds = wishlist
        this.dealIdsBeingProcessed = dealIdsBeingProcessed

        relatedProductSection?.let {
            it.products = it.products?.map { deal -> deal.withWishlist(wishlist) }
        }

        similarProductSection?.let {
            it.products = it.products?.map { deal -> deal.withWishlist(wishlist) }
        }

        requestModelBuild()
    }

    /**
     * Updates only the pending ids; wishlist flags on the cards stay as they are until the next
     * full wishlist update.
     */
    fun updateProcessedDealsForWishlist(dealIds: List<Int>) {
        dealIdsBeingProcessed = dealIds
        requestModelBuild()
    }
}
