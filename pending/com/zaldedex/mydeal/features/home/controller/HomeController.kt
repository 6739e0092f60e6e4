/*
 * Builds the home screen's Epoxy model list from a list of HomePageBanner sections, turning each
 * section into carousels, tiles, headers, timers and spacers according to its type string. Callers
 * feed data through the public setters (setHomeContent, setLoading, setShowPromoMsgBanner, the
 * wishlist updaters and parseHomeDealsResult). Each setter stores state in a field and calls
 * requestModelBuild, after which buildModels walks homePageBannersList in order and dispatches
 * each section to a build method. User actions on the built items are passed to HomeCallback
 * rather than handled here. A recommended section with no products calls onSectionLinkClicked on
 * every build until parseHomeDealsResult fills in its deals.
 */
package com.zaldedex.mydeal.features.home.controller

import android.graphics.Color
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.search.models.home.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.category.listing.item.CountdownTimerItem
import com.zaldedex.mydeal.features.category.listing.item.SpacingItemModel
import com.zaldedex.mydeal.features.common.item.ProductCardItem
import com.zaldedex.mydeal.features.common.item.ProductItem
import com.zaldedex.mydeal.features.home.item.BannerCarouselItem
import com.zaldedex.mydeal.features.home.item.BrandCarouselItem
import com.zaldedex.mydeal.features.home.item.HeaderTextItem
import com.zaldedex.mydeal.features.home.item.LeaderboardBannerItem
import com.zaldedex.mydeal.features.home.item.LoadingItem
import com.zaldedex.mydeal.features.home.item.NavLinkItem
import com.zaldedex.mydeal.features.home.item.PromoMessageItem
import com.zaldedex.mydeal.features.home.item.SaleItem
import com.zaldedex.mydeal.features.room.shopby.item.ThumbnailTitleItem
import com.zaldedex.mydeal.utils.BannerCarouselModel
import com.zaldedex.mydeal.utils.GenericCarouselModel
import com.zaldedex.mydeal.utils.TrendingCarouselModel
import homepage.HomePageBanner
import homepage.HomePageBannerItem
import presentation.SaleCountdown
import presentation.toProductVO
import wishlist.Wishlist
import deal.Deal

@Suppress("TooManyFunctions")
class HomeController(private val callback: HomeCallback) : EpoxyController() {

    /**
     * Receives every user action the built items produce, so the host screen decides what wishlist
     * changes, navigation and promo clicks do.
     */
    interface HomeCallback {
        /**
         * The position is the deal's index within its section's product list, and the source is
         * that section's title, as passed by buildProductItemModels.
         */
        fun onWishlistAdded(
            deal: Deal,
            position: Int,
            source: String
        )

        fun onWishlistRemoved(
            deal: Deal,
            position: Int,
            source: String
        )

        fun onNavLinkClicked(navLink: NavLink?)
        fun onBannerItemClicked(item: HomePageBannerItem?)
        fun onPromoMessageClicked()
        fun onSectionLinkClicked(url: String)
    }

    /**
     * While true, buildModels emits only the loading item and skips all section content.
     */
    private var isLoading: Boolean = false

    /**
     * Deal ids whose product cards are built with setWishlisted(true); it is replaced wholesale by
     * the two wishlist update methods, never edited in place.
     */
    private var dealIdsBeingProcessed: List<Int> = listOf()
    /**
     * Written by the banner carousel's scroll listener and read by its auto-scroll timer to pick
     * the next page.
     */
    private var currentBannerPosition = 0
    private var saleEndTime: String? = null
    private var defBackgroundColor: String = "#EE8C49"
    private var defTextColor: String = "#FFFFFF"

    /**
     * Sections in display order; buildModels renders exactly this list, so replacing it and then
     * calling requestModelBuild is how content changes.
     */
    var homePageBannersList: List<HomePageBanner> = listOf()
    /**
     * A second ordering of the same banner objects, kept only when some section is recommended;
     * parseHomeDealsResult swaps it into homePageBannersList.
     */
    private var tempHomePageBannersList: List<HomePageBanner> = listOf()
    /**
     * Assigned when the banner carousel binds and cancelled when it unbinds; reading it before any
     * bind would throw, because it is lateinit.
     */
    private lateinit var scrollTimer: CountDownTimer

    /**
     * Gate for promo message banners, toggled through setShowPromoMsgBanner.
     */
    private var showPromoMsgBanner = true

    @Suppress("CyclomaticComplexMethod")
    override fun buildModels() {
        // Loading takes priority over content, so existing sections disappear until
        // setLoading(false) triggers a rebuild.
        if (isLoading) {
            showLoadingState()
            return
        }

        // With no sections the controller emits no models at all, which gives an empty list.
        if (homePageBannersList.isEmpty()) {
            return
        }

        // Sections render in list order. A type string that matches none of the branches is
        // skipped without adding anything, so a section of a new type simply does not appear.
        homePageBannersList.forEach {
            when (it.type) {
                "App_Home_SF_StackedProducts" -> buildTrendingItems(it)
                "App_Home_SliderThumbnailsTitles" -> buildImageTextItems(it)
                "App_Home_LeaderboardBanners" -> buildLeaderBoard(it)
                "App_Home_PromoMessageBanner" -> buildPromoMsgBanner(it)
                "App_Home_SF_ProductSlider" -> buildRecommendedItems(it)
                "App_Home_BannerCarousel" -> buildBannerCarousel(it)
                "App_Home_SaleTiles" -> buildSaleItems(it)
                "App_Home_SaleTimer" -> buildTimer(it)
                "App_Home_Category_Deals_Slider" -> buildCategoryItems(it)
                "App_Home_SliderThumbnailsOnly" -> buildBrandCarousel(it)
                "App_Home_ScrollingNavLinks" -> buildHomeNavLinks(it)
            }
        }
    }

    /**
     * Emits one horizontal carousel of nav links on a white background; a section with no items
     * adds nothing.
     */
    private fun buildHomeNavLinks(item: HomePageBanner?) {
        item?.let {
            if (it.items.isNotEmpty()) {
                GenericCarouselModel().apply {
                    id("HOME_NAV_LINKS_CAROUSEL_${it.id}")
                    padding(Carousel.Padding.dp(0, 0))
                    // The white background is applied on each bind rather than once, so a recycled
                    // carousel view loses any colour it had from another section.
                    onBind { _, view, _ ->
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.white
                            )
                        )
                    }
                    // Each link id uses the item key, so two items that share a key would collide
                    // within the carousel.
                    models(
                        it.items.map { navItem ->
                            NavLinkItem()
                                .id("HOME_NAV_LINK_ITEM_${navItem.key}")
                                .setItem(navItem)
                                .setOnLinkClicked { callback.onNavLinkClicked(it) }
                        }
                    )
                }.addTo(this)
            }
        }
    }

    /**
     * Emits an optional header and a product carousel with the retail price hidden, then a spacer.
     * The spacer is outside the products check, so it is added even when the section has no
     * products.
     */
    private fun buildCategoryItems(item: HomePageBanner?) {
        item?.let {
            if (it.products.isNotEmpty()) {
                if (it.title.isNotBlank()) {
                    buildHeaderText(
                        "CATEGORY_DEALS_HEADER_${it.id}",
                        it.title,
                        it.isHeaderCentered
                    )
                }

                GenericCarouselModel().apply {
                    // This id has the same prefix as buildRecommendedItems and differs only by
                    // section id, so sections of both types need distinct ids.
                    id("RECOMMENDED_CAROUSEL_${it.id}")
                    padding(
                        Carousel.Padding.resource(
                            R.dimen.screen_space_medium,
                            R.dimen.screen_space_xsmall,
                            R.dimen.screen_space_medium,
                            R.dimen.screen_space_xsmall,
                            R.dimen.screen_space_small
                        )
                    )
                    // Sizes items so that 2.3 fit across the screen, letting the third card show
                    // in part as a cue that the carousel scrolls.
                    numViewsToShowOnScreen(2.3f)

                    onBind { _, view, _ ->
                        view.setBackgroundColor(Color.WHITE)
                    }
                    // Passing true hides the retail price on these cards; the section title
                    // becomes the wishlist source string.
                    models(
                        buildProductItemModels(
                            it.products,
                            it.title,
                            true
                        )
                    )
                }.addTo(this)
            }

            // Uses a 10f height, the same as most other section spacers.
            SpacingItemModel().apply {
                id("SPACING_ITEM8_${it.id}")
                setHeight(10f)
            }.addTo(this)
        }
    }

    /**
     * Produces nothing when the flag is off or the section has no items; otherwise each item with
     * a non-blank message becomes its own promo row.
     */
    private fun buildPromoMsgBanner(item: HomePageBanner?) {
        item?.let {
            if (it.items.isNotEmpty() && showPromoMsgBanner) {
                if (it.title.isNotBlank()) {
                    buildHeaderText("HOME_PROMO_MESSAGE_BANNER_HEADER_${it.id}", it.title, it.isHeaderCentered)
                }
                // The lambda parameter shadows the outer item, so inside this block item means the
                // banner item, while it is still the section.
                it.items.forEach { item ->
                    if (!item.message.isNullOrBlank()) {
                        PromoMessageItem().apply {
                            id("HOME_PROMO_MESSAGE_BANNER_${item.key}")
                            // The elvis fallback is only a formality for the compiler, because the
                            // enclosing check already ruled out null and blank messages.
                            setMessage(item.message ?: "")
                            // A null url is passed on as an empty string.
                            setUrl(item.navLink.url ?: "")
                            // Two click targets: the row itself reports a generic promo click,
                            // while the action control passes the item's navLink on.
                            onClick {
                                callback.onPromoMessageClicked()
                            }
                            onActionClick {
                                callback.onNavLinkClicked(item.navLink)
                            }
                        }.addTo(this)
                    }
                }
            }
        }
    }

    /**
     * Emits an auto-scrolling banner carousel ordered by sortOrder, followed by a spacer. Both use
     * fixed ids, unlike other sections, whose ids include the section id.
     */
    private fun buildBannerCarousel(item: HomePageBanner?) {
        item?.let {
            if (it.items.isNotEmpty()) {
                if (it.title.isNotBlank()) {
                    buildHeaderText("BANNER_CAROUSEL_HEADER", it.title, it.isHeaderCentered)
                }

                BannerCarouselModel().apply {
                    id("BANNER_CAROUSEL")
                    // In Epoxy's dp order (left, top, right, bottom, item spacing), the bottom
                    // padding is -30dp.
                    padding(Carousel.Padding.dp(0, 0, 0, -30, 0))
                    // sortedWith is stable, so banners with equal sortOrder keep their input
                    // order.
                    var sortedItems = it.items.sortedWith(BannerDealOrderComparator())
                    models(
                        sortedItems.map { sortedItem ->
                            BannerCarouselItem()
                                .id("BRAND_CAROUSEL_${it.id}_${sortedItem.key}")
                                .setTitle(sortedItem.title)
                                .onClick {
                                    // A banner tap fires two callbacks in order: first with the
                                    // whole item, then with its navLink.
                                    callback.onBannerItemClicked(sortedItem)
                                    callback.onNavLinkClicked(sortedItem.navLink)
                                }
                        }
                    )
                    // Keeps currentBannerPosition in step with manual swipes, so the timer moves
                    // on from where the user left off and not from its own last page.
                    addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(
                                recyclerView: RecyclerView,
                                dx: Int,
                                dy: Int
                            ) {
                                super.onScrolled(recyclerView, dx, dy)
                                val carouselLayoutManager =
                                    recyclerView.layoutManager as LinearLayoutManager
                                // The value comes from the layout manager's m2(), and the timer's
                                // wrap check reads it as an index into the items.
                                currentBannerPosition =
                                    carouselLayoutManager.m2()
                            }
                        }
                    )
                    // Each bind creates and starts a new timer and overwrites the field; the
                    // unbind below cancels whichever timer the field holds then.
                    onBind { _, carousel, _ ->
                        // Moves to the next banner every five seconds, wrapping back to the first
                        scrollTimer = object : CountDownTimer(5000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                // The index wraps to the start. With 3 items and position 2, i
                                // becomes 3, which equals the size, so the carousel goes back to
                                // 0.
                                var i = currentBannerPosition + 1
                                if (i == it.items.size) i = 0
                                carousel.t1(i)
                                // Restarting from onFinish makes the single 5-second countdown
                                // repeat indefinitely until onUnbind cancels it.
                                scrollTimer.start()
                            }
                        }.start()
                    }
                    onUnbind { _, _ ->
                        scrollTimer.cancel()
                    }
                }.addTo(this)

                SpacingItemModel().apply {
                    id("SPACING_ITEM1")
                    setHeight(10f)
                }.addTo(this)
            }
        }
    }

    /**
     * Renders the sale countdown section when the end time is valid, followed by a spacer; an
     * invalid time renders nothing for this section.
     */
    private fun buildTimer(item: HomePageBanner?) {
        item?.let {
            // The section's colours and end time are copied into controller fields before the
            // validity check, so they change even when no timer is shown.
            defBackgroundColor = it.backgroundColor
            defTextColor = it.textColor
            saleEndTime = it.saleEndTime

            val saleCountdown = SaleCountdown(saleEndTime)
            if (saleCountdown.isValid == false) return

            CountdownTimerItem()
                .id("TIMER_ITEM_${it.id}")
                .setSaleCountdown(saleCountdown)
                .setOnCountdownFinished {
                    // When the countdown ends, the controller rebuilds, which constructs
                    // SaleCountdown again from saleEndTime and runs the validity check again.
                    requestModelBuild()
                }
                .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

            // This is for space between the timer and the content below
            SpacingItemModel()
                .id("SPACING_TIMER")
                .setHeight(10f)
                .addTo(this)
        }
    }

    /**
     * Emits an optional header, then one sale tile per item in sortOrder, each followed by its own
     * spacer.
     */
    @Suppress("LongMethod")
    private fun buildSaleItems(item: HomePageBanner?) {
        item?.let {
            if (it.items.isNotEmpty()) {
                var sortedItems = it.items.sortedWith(SaleDealOrderComparator())
                if (it.title.isNotBlank()) {
                    buildHeaderText("SALE_ITEMS_HEADER_${it.id}", it.title, it.isHeaderCentered)
                }
                sortedItems.forEach { sortedItem ->

                    SaleItem().apply {
                        // Tile ids use only the item key, but spacer ids add the section id, so
                        // tile keys must be unique across all sale sections.
                        id("SALE_ITEMS_${sortedItem.key}")
                        // Each tile gets its own countdown from the item's end time, separate from
                        // the section-level timer built by buildTimer.
                        setCountdown(
                            SaleCountdown(sortedItem.saleEndTime)
                        )

                        setTitle(sortedItem.title)
                        // A null message or image url is passed on as an empty string.
                        setMessage(sortedItem.message ?: "")
                        setImageUrl(sortedItem.imageUrl ?: "")

                        onClick {
                            callback.onNavLinkClicked(sortedItem.navLink)
                        }

                        // Inside apply this is the SaleItem, so the controller must be named
                        // explicitly; the spacer below is outside apply, where this is already the
                        // controller.
                        addTo(this@HomeController)
                    }

                    SpacingItemModel().apply {
                        id("SPACING_ITEM5_${it.id}_${sortedItem.key}")
                        setHeight(10f)
                    }.addTo(this)
                }
            }
        }
    }

    /**
     * Handles three cases. A recommended section without products calls onSectionLinkClicked
     * during the build and adds no models. A section with products renders a carousel. A section
     * that is not recommended and has no products renders nothing.
     */
    private fun buildRecommendedItems(item: HomePageBanner?) {
        item?.let {
            when {
                it.isRecommended && it.products.isEmpty() -> {
                    // This runs on every build until the section gets products, and a null
                    // sectionLink is sent as an empty string.
                    callback.onSectionLinkClicked(it.sectionLink ?: "")
                }
                it.products.isNotEmpty() -> {
                    if (it.title.isNotBlank()) {
                        buildHeaderText("RECOMMENDED_HEADER_${it.id}", it.title, it.isHeaderCentered)
                    }

                    GenericCarouselModel().apply {
                        id("RECOMMENDED_CAROUSEL_${it.id}")
                        padding(
                            Carousel.Padding.resource(
                                R.dimen.screen_space_medium,
                                R.dimen.screen_space_xsmall,
                                R.dimen.screen_space_medium,
                                R.dimen.screen_space_xsmall,
                                R.dimen.screen_space_small
                            )
                        )
                        // Same 2.3 visible-item sizing as the category carousel, but no background
                        // colour is set here.
                        numViewsToShowOnScreen(2.3f)
                        models(
                            buildProductItemModels(
                                it.products,
                                it.title,
                                true
                            )
                        )
                    }.addTo(this)

                    SpacingItemModel().apply {
                        id("SPACING_ITEM6_${it.id}")
                        setHeight(10f)
                    }.addTo(this)
                }
            }
        }
    }

    /**
     * Emits an optional header and a carousel of leaderboard banners in sortOrder; no spacer
     * follows it.
     */
    private fun buildLeaderBoard(item: HomePageBanner?) {
        item?.let {
            // LEADERBOARD_BANNER_CAROUSEL
            if (it.items.isNotEmpty()) {
                if (it.title.isNotBlank()) {
                    buildHeaderText("LEADERBOARD_BANNER_HEADER_${it.id}", it.title, it.isHeaderCentered)
                }
                GenericCarouselModel().apply {
                    id("LEADERBOARD_BANNER_${it.id}")
                    // Padding in dp: left 12, top 15, right 12, bottom 24, with no spacing between
                    // items.
                    padding(Carousel.Padding.dp(12, 15, 12, 24, 0))
                    var sortedItems = it.items.sortedWith(LeaderboardDealOrderComparator())
                    models(
                        sortedItems.map { sortedItem ->
                            LeaderboardBannerItem()
                                .id("LEADERBOARD_BANNER_${sortedItem.key}")
                                .setTitle(sortedItem.title)
                                .onClick {
                                    callback.onNavLinkClicked(sortedItem.navLink)
                                }
                        }
                    )
                }.addTo(this)
            }
        }
    }

    /**
     * Emits an optional header and a carousel of thumbnail-and-title tiles ordered by sortOrder,
     * with no trailing spacer.
     */
    private fun buildImageTextItems(item: HomePageBanner?) {
        item?.let {
            if (it.items.isNotEmpty()) {
                if (it.title.isNotBlank()) {
                    buildHeaderText(
                        "THUMB_N_TITLES_${it.id}",
                        it.title,
                        it.isHeaderCentered
                    )
                }

                // Padding in dp: left 12, top 10, right 10, bottom 0, with 16 between items.
                GenericCarouselModel().apply {
                    id("THUMB_N_TITLES_CAROUSEL_${it.id}")
                    padding(Carousel.Padding.dp(12, 10, 10, 0, 16))
                    var sortedItems = it.items.sortedWith(CategoryDealOrderComparator())
                    models(
                        sortedItems.map { sortedItem ->
                            ThumbnailTitleItem()
                                .id("THUMB_N_TITLES_CAROUSEL_${sortedItem.key}")
                                .setTitle(sortedItem.title)
                                .setImageUrl(sortedItem.imageUrl ?: "")
                                .onClick() { _, _, _, _ ->
                                    callback.onNavLinkClicked(sortedItem.navLink)
                                }
                        }
                    )
                }.addTo(this)
            }
        }
    }

    /**
     * Emits an optional header, a carousel of brand tiles in sortOrder, and a spacer.
     */
    private fun buildBrandCarousel(item: HomePageBanner?) {
        item?.let {
            if (it.items.isNotEmpty()) {
                if (it.title.isNotBlank()) {
                    buildHeaderText(
                        "BRAND_HEADER_${it.id}",
                        it.title,
                        it.isHeaderCentered
                    )
                }

                GenericCarouselModel().apply {
                    id("BRAND_CAROUSEL_${it.id}")
                    // Padding in dp: left 12, top 10, right 10, bottom 10, with 16 between items.
                    padding(Carousel.Padding.dp(12, 10, 10, 10, 16))
                    var sortedItems = it.items.sortedWith(BrandDealOrderComparator())
                    models(
                        sortedItems.map { sortedItem ->
                            BrandCarouselItem()
                                .id("BRAND_CAROUSEL_${sortedItem.key}")
                                .setTitle(sortedItem.title)
                                .onClick {
                                    callback.onNavLinkClicked(sortedItem.navLink)
                                }
                        }
                    )
                }.addTo(this)

                SpacingItemModel().apply {
                    id("SPACING_ITEM4_${it.id}")
                    setHeight(10f)
                }.addTo(this)
            }
        }
    }

    /**
     * Emits an optional header, a trending product carousel and a spacer. It uses the default
     * hideRetailPrice of false, so these cards keep the retail price.
     */
    private fun buildTrendingItems(item: HomePageBanner?) {
        item?.let {
            if (it.products.isNotEmpty()) {
                if (it.title.isNotBlank()) {
                    buildHeaderText(
                        "TRENDING_HEADER_${it.id}",
                        it.title,
                        it.isHeaderCentered
                    )
                }

                TrendingCarouselModel().apply {
                    id("TRENDING_CAROUSEL_${it.id}")
                    // Matches the recommended and category padding except for the last argument,
                    // the item spacing, which uses screen_space_regular instead of
                    // screen_space_small.
                    padding(
                        Carousel.Padding.resource(
                            R.dimen.screen_space_medium,
                            R.dimen.screen_space_xsmall,
                            R.dimen.screen_space_medium,
                            R.dimen.screen_space_xsmall,
                            R.dimen.screen_space_regular
                        )
                    )
                    models(
                        buildProductItemModels(
                            it.products,
                            it.title
                        )
                    )
                }.addTo(this)

                SpacingItemModel().apply {
                    id("SPACING_ITEM7_${it.id}")
                    setHeight(10f)
                }.addTo(this)
            }
        }
    }

    /**
     * Maps deals to product cards. Each card's wishlist state comes from dealIdsBeingProcessed,
     * and its index and source go back through the wishlist callbacks.
     */
    private fun buildProductItemModels(
        products: List<Deal>,
        source: String,
        hideRetailPrice: Boolean = false
    ): List<ProductItem> {
        return products.mapIndexed { index, deal ->
            val item = ProductCardItem()
                .setNameAndId(deal.name, deal.id.toString())
                .setProductVO(
                    deal.toProductVO(hideRetailPrice = hideRetailPrice)
                )

            // The wishlisted flag depends only on whether the deal id is in dealIdsBeingProcessed;
            // a deal missing from that list is drawn unchecked.
            return@mapIndexed item
                .setWishlisted(
                    dealIdsBeingProcessed.contains(deal.id)
                )
                .clickListener { _, _, _, _ ->
                    callback.onNavLinkClicked(deal.navLink)
                }
                .onCheckedChange { checked ->
                    if (checked) {
                        // The index is captured when the models are built, so it matches the
                        // position in the products list as of that build.
                        callback.onWishlistAdded(deal, index, source)
                    } else {
                        callback.onWishlistRemoved(deal, index, source)
                    }
                }
        }
    }

    /**
     * Adds a header row. The id appends the current time in milliseconds to the key, so each build
     * produces a new id and Epoxy treats the header as a new model every time.
     */
    private fun buildHeaderText(key: String, title: String, isCentered: Boolean) {
        HeaderTextItem().apply {
            id(key + "_" + System.currentTimeMillis())
            setTitle(title)
            setCentered(isCentered)
            addTo(this@HomeController)
        }
    }

    /**
     * The displayed list is sorted by order. The second sort runs only when some section is
     * recommended, so otherwise tempHomePageBannersList keeps its earlier value.
     */
    fun setHomeContent(homePageBanners: List<HomePageBanner>) {
        homePageBannersList = ArrayList(homePageBanners.sortedWith(HomePageBannerOrderComparator()))
        if (homePageBanners.any { it.isRecommended }) {
            tempHomePageBannersList = ArrayList(homePageBanners.sortedWith(HomePageBannerSortComparator()))
        }
        requestModelBuild()
    }

    /**
     * Changing the flag rebuilds so promo banners appear or disappear straight away.
     */
    fun setShowPromoMsgBanner(showPromoMsgBanner: Boolean) {
        this.showPromoMsgBanner = showPromoMsgBanner
        requestModelBuild()
    }

    /**
     * One full-width loading row; the time-based id makes each build's loading model new.
     */
    private fun showLoadingState() {
        LoadingItem().apply {
            id("LOADING_HOME_PAGE_${System.currentTimeMillis()}")
            // Returning totalSpanCount makes the row span every column of a grid layout.
            setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            addTo(this@HomeController)
        }
    }

    /**
     * Update list of deal ids being processed
     *
     * @param dealIds Deal IDs being processed
     */
    fun updateProcessedDealsForWishlist(dealIds: List<Int>) {
        // Replaces the id list, then rebuilds so the checked state of every product card is
        // recomputed.
        dealIdsBeingProcessed = dealIds
        requestModelBuild()
    }

    /**
     * The value is stored before the rebuild, because buildModels reads it first.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        requestModelBuild()
    }

    /**
     * Gives every product in every section its wishlist state, then rebuilds with the new
     * processed ids. setProducts changes the banner objects in place, so the same objects held in
     * tempHomePageBannersList see the change too.
     */
    fun updateDealsWithDealIdWishlist(wishlist: Wishlist, dealIdsBeingProcessed: List<Int>) {
        this.dealIdsBeingProcessed = dealIdsBeingProcessed

        homePageBannersList.forEach { homePageBanner ->
            val newProducts =
                homePageBanner.products.map {
                    it.withWishlist(wishlist)
                }
            homePageBanner.setProducts(newProducts)
        }
        requestModelBuild()
    }

    /**
     * Shows the tempHomePageBannersList ordering and gives the deals to its first recommended
     * section. That section then takes the products branch in buildRecommendedItems instead of
     * calling onSectionLinkClicked again.
     */
    fun parseHomeDealsResult(deals: List<Deal>) {
        homePageBannersList = tempHomePageBannersList
        homePageBannersList[homePageBannersList.indexOfFirst { it.isRecommended }].setProducts(deals)
        requestModelBuild()
    }

    /**
     * Orders banner items by sortOrder with compareValues, which places null before any value; the
     * other item comparators below use the same rule.
     */
    class BannerDealOrderComparator : Comparator<HomePageBannerItem> {
        override fun compare(o1: HomePageBannerItem, o2: HomePageBannerItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class CategoryDealOrderComparator : Comparator<HomePageBannerItem> {
        override fun compare(o1: HomePageBannerItem, o2: HomePageBannerItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class SaleDealOrderComparator : Comparator<HomePageBannerItem> {
        override fun compare(o1: HomePageBannerItem, o2: HomePageBannerItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class LeaderboardDealOrderComparator : Comparator<HomePageBannerItem> {
        override fun compare(o1: HomePageBannerItem, o2: HomePageBannerItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    class BrandDealOrderComparator : Comparator<HomePageBannerItem> {
        override fun compare(o1: HomePageBannerItem, o2: HomePageBannerItem): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    /**
     * Orders whole sections by their order field; setHomeContent uses it to set the displayed
     * sequence.
     */
    class HomePageBannerOrderComparator : Comparator<HomePageBanner> {
        override fun compare(o1: HomePageBanner, o2: HomePageBanner): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    /**
     * Compares the order field as well; setHomeContent uses it to build tempHomePageBannersList.
     */
    class HomePageBannerSortComparator : Comparator<HomePageBanner> {
        override fun compare(o1: HomePageBanner, o2: HomePageBanner): Int {
            return compareValues(o1.order, o2.order)
        }
    }
}
