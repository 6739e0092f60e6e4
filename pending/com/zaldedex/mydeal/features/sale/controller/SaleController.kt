/*
 * Turns a list of sale page banners into full-width Epoxy rows, choosing a row layout from each
 * banner's type string. Setting the content, loading flag, trending deals or wishlist state
 * changes controller fields and then requests a rebuild, and buildModels reads those fields. A
 * trending banner that has no deals asks the callback to open its link, and the deals that come
 * back are attached through parseHomeDealsResult. The banner carousel's scroll listener, its bind
 * hooks and BannerAutoScrollTimer all share currentBannerPosition and scrollTimer to advance the
 * carousel automatically.
 */
package com.zaldedex.mydeal.features.sale.controller

import android.os.CountDownTimer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.common.item.DealItem
import com.zaldedex.mydeal.features.common.vo.toDealVo
import com.zaldedex.mydeal.features.home.item.HeaderItem
import com.zaldedex.mydeal.utils.BannerCarouselModel
import com.zaldedex.mydeal.utils.BannerCarouselView
import com.zaldedex.mydeal.utils.CarouselModel
import featureflags.FeatureAuthority
import saleitems.BannerBrandItem
import saleitems.BrandCarouselItem
import saleitems.LeaderboardItem
import saleitems.LoadingItem
import saleitems.SaleTileItem
import salecontent.SaleBrand
import salecontent.SalePageBanner
import wishlist.Wishlist
import price.Price

class SaleController(private val callback: SaleCallback) : EpoxyController() {

    var salePageBannersList = listOf<SalePageBanner>()
    /**
     * Deal ids in this list render their DealItem with the processing flag set; the list is
     * replaced whole, never edited in place.
     */
    private var dealIdsBeingProcessed = listOf<Int>()
    private var isLoading = false
    var featureAuthority: FeatureAuthority? = null
    /**
     * Holds the trending-ordered copy of the banners so parseHomeDealsResult can swap it in when
     * deals arrive.
     */
    private var tempSalePageBannersList = listOf<SalePageBanner>()
    /**
     * Written by the carousel scroll listener and read by BannerAutoScrollTimer to pick the next
     * banner.
     */
    private var currentBannerPosition = 0
    /**
     * Assigned on each carousel bind, so it holds the timer of the most recent bind.
     */
    private lateinit var scrollTimer: CountDownTimer

    override fun buildModels() {
        // While loading, only the loading row is built and every banner is skipped.
        if (isLoading) {
            showLoadingState()
            return
        }

        if (salePageBannersList.isNotEmpty()) {
            // Banners are built in list order; a type not matched below adds no row.
            salePageBannersList.forEach { banner ->
                when (banner.type()) {
                    "App_Sale_StackedProducts" -> buildTrendingItems(banner)
                    "App_Sale_SalesTiles" -> buildSaleItems(banner)
                    "App_Sale_Carousel" -> buildBannerCarousel(banner)
                    "App_Sale_LeaderboardBanners" -> buildLeaderBoard(banner)
                    "App_Sale_SliderThumbnailsOnly" -> buildBrandCarousel(banner)
                    else -> {
                    }
                }
            }
        }
    }

    fun parseHomeDealsResult(deals: List<Deal>) {
        // Both comparators order by sortOrder in the same way, so the swapped-in list has the same
        // order as the one setSaleContent built.
        salePageBannersList = tempSalePageBannersList
        // Deals go onto the first banner that reports itself as the trending section, so this call
        // expects an earlier setSaleContent whose input included one.
        salePageBannersList.indexOfFirst { it.isTrendingSection() }.let { index ->
            salePageBannersList[index].setDeals(deals)
        }
        requestModelBuild()
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        requestModelBuild()
    }

    fun setSaleContent(salePageBanners: List<SalePageBanner>) {
        // The list is copied into a new ArrayList in ascending sortOrder; sortedWith is stable, so
        // banners with equal sortOrder keep their input order.
        salePageBannersList = ArrayList(salePageBanners.sortedWith(BannerListOrderComparator()))
        // The trending copy is refreshed only when the new content has a trending banner;
        // otherwise the earlier copy stays.
        if (salePageBanners.any { banner -> banner.isTrendingSection() }) {
            tempSalePageBannersList = ArrayList(salePageBanners.sortedWith(TrendingBannerOrderComparator()))
        }
        requestModelBuild()
    }

    fun updateDealsWithDealIdWishlist(wishlist: Wishlist, dealIdsBeingProcessed: List<Int>) {
        this.dealIdsBeingProcessed = dealIdsBeingProcessed
        // Every deal on every banner is passed through withWishlist, and the result replaces that
        // banner's deals before the rebuild.
        salePageBannersList.forEach { banner ->
            val updatedDeals = banner.deals().map {
                it.withWishlist(wishlist)
            }
            banner.setDeals(updatedDeals)
        }
        requestModelBuild()
    }

    fun updateProcessedDealsForWishlist(dealIds: List<Int>) {
        dealIdsBeingProcessed = dealIds
        requestModelBuild()
    }

    private fun showLoadingState() {
        LoadingItem()
            .id("LOADING_SALE_PAGE_${System.currentTimeMillis()}")
            .spanSizeLookup { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    private fun buildSaleItems(banner: SalePageBanner) {
        if (banner.items().isNotEmpty()) {
            banner.items()
                .sortedWith(SaleItemsOrderComparator())
                .forEach { item ->
                    SaleTileItem()
                        .id("SALE_ITEMS_${item.title()}")
                        .image(item.imageUrl())
                        .price(Price(item.id()))
                        .setName(item.name() ?: "")
                        .setSubtitle(item.subtitle() ?: "")
                        .onClick {
                            callback.onNavLinkClicked(item.navLink())
                        }
                        .spanSizeLookup { totalSpanCount, _, _ -> totalSpanCount }
                        .addTo(this)
                }
        }
    }

    private fun buildBannerCarousel(banner: SalePageBanner) {
        if (banner.items().isNotEmpty()) {
            BannerCarouselModel()
                .id("SALE_BANNER_CAROUSEL")
                .padding(Carousel.Padding.b(0, 0, 0, -30, 0))
                .models(
                    banner.items()
                        .sortedWith(BrandCarouselOrderComparator()).map { item ->
                            BannerBrandItem()
                                .id("SALE_BRAND_CAROUSEL_${banner.id()}_${item.title()}")
                                .image(item.imageUrl())
                                .onClick {
                                    callback.onBrandSelected(item)
                                    callback.onNavLinkClicked(item.navLink())
                                }
                        }
                )
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager

                        // The value from the layout manager is stored each time the carousel
                        // scrolls, so the timer works from the latest scroll.
                        currentBannerPosition =
                            layoutManager.n2()
                    }
                })
                .onBind { model, view, _ ->
                    scrollTimer = BannerAutoScrollTimer(
                        this, banner, view
                    ).start()
                }
                .onUnbind { model, view ->
                    scrollTimer.cancel()
                }
                .spanSizeLookup { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }

    private fun buildTrendingItems(banner: SalePageBanner) {
        // With no deals yet, a trending banner adds no rows and asks the callback to open its link
        // (empty string when linkUrl is null); this runs on every build until deals are attached.
        if (banner.isTrendingSection() &&
            banner.deals().isEmpty()
        ) {
            callback.openLink(banner.linkUrl() ?: "")
        } else if (banner.deals().isNotEmpty()) {
            // The header is skipped when the title is blank, but the deals are still built.
            if (banner.headerTitle().isNotBlank()) {
                buildHeaderText(
                    "SALE_TRENDING_HEADER_${banner.id()}",
                    banner.headerTitle(),
                    banner.isHeaderBold()
                )
            }
            // The header title is passed on as the section title reported with wishlist events.
            buildDealItems(banner.deals(), banner.headerTitle())
        }
    }

    private fun buildBrandCarousel(banner: SalePageBanner) {
        if (banner.items().isNotEmpty()) {
            CarouselModel()
                .id("SALE_BRAND_CAROUSEL_${banner.id()}")
                .padding(Carousel.Padding.b(12, 0, 12, 0, 16))
                .models(
                    banner.items()
                        .sortedWith(BrandOrderComparator()).map { item ->
                            BrandCarouselItem()
                                .id("SALE_BRAND_CAROUSEL_${item.title()}")
                                .image(item.imageUrl())
                                .onClick {
                                    callback.onNavLinkClicked(item.navLink())
                                }
                        }
                )
                .spanSizeLookup { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }

    private fun buildLeaderBoard(banner: SalePageBanner) {
        if (banner.items().isNotEmpty()) {
            CarouselModel()
                .id("SALE_LEADERBOARD_BANNER_${banner.id()}")
                .padding(Carousel.Padding.b(12, 0, 12, 16, 0))
                .models(
                    banner.items()
                        .sortedWith(LeaderboardOrderComparator()).map { item ->
                            LeaderboardItem()
                                .id("SALE_LEADERBOARD_BANNER_${item.title()}")
                                .image(item.imageUrl())
                                .onClick {
                                    callback.onNavLinkClicked(item.navLink())
                                }
                        }
                )
                .spanSizeLookup { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }

    private fun buildDealItems(deals: List<Deal>, sectionTitle: String) {
        // The index is the deal's position in this banner's deal list and is sent with wishlist
        // callbacks.
        deals.forEachIndexed { index, deal ->
            DealItem().apply {
                setNameAndId(deal.name(), deal.id().toString())
                setVo(deal.toDealVo())
                // The spinner or disabled state comes from the ids set by the two wishlist update
                // methods.
                setProcessing(dealIdsBeingProcessed.contains(deal.id()))
                onClick { _, _, _, _ -> callback.onNavLinkClicked(deal.navLink()) }
                onWishlistChanged { isChecked ->
                    if (isChecked) {
                        callback.onWishlistAdded(deal, index, sectionTitle)
                    } else {
                        callback.onWishlistRemoved(deal, index, sectionTitle)
                    }
                }
                // Without a FeatureAuthority the wishlist control is disabled.
                setWishlistEnabled(featureAuthority?.isAllowed() ?: false)
            }.addTo(this)
        }
    }

    private fun buildHeaderText(id: String, text: String, isBold: Boolean) {
        HeaderItem()
            .id("${id}_${System.currentTimeMillis()}")
            .text(text)
            .setBold(isBold)
            .spanSizeLookup { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    class BannerListOrderComparator : Comparator<SalePageBanner> {
        override fun compare(o1: SalePageBanner, o2: SalePageBanner): Int {
            // compareValues orders by ascending sortOrder and, for nullable values, puts null
            // before any non-null value; the other comparators below do the same for their types.
            return compareValues(o1.sortOrder(), o2.sortOrder())
        }
    }

    class TrendingBannerOrderComparator : Comparator<SalePageBanner> {
        override fun compare(o1: SalePageBanner, o2: SalePageBanner): Int {
            return compareValues(o1.sortOrder(), o2.sortOrder())
        }
    }

    class BrandOrderComparator : Comparator<SaleBrand> {
        override fun compare(o1: SaleBrand, o2: SaleBrand): Int {
            return compareValues(o1.sortOrder(), o2.sortOrder())
        }
    }

    class LeaderboardOrderComparator : Comparator<SaleBrand> {
        override fun compare(o1: SaleBrand, o2: SaleBrand): Int {
            return compareValues(o1.sortOrder(), o2.sortOrder())
        }
    }

    class SaleItemsOrderComparator : Comparator<SaleBrand> {
        override fun compare(o1: SaleBrand, o2: SaleBrand): Int {
            return compareValues(o1.sortOrder(), o2.sortOrder())
        }
    }

    class BrandCarouselOrderComparator : Comparator<SaleBrand> {
        override fun compare(o1: SaleBrand, o2: SaleBrand): Int {
            return compareValues(o1.sortOrder(), o2.sortOrder())
        }
    }

    interface SaleCallback {
        /**
         * Called during the model build for a trending banner that has no deals.
         */
        fun openLink(url: String)

        /**
         * position is the deal's index in its banner, and pageType receives the banner's header
         * title.
         */
        fun onWishlistRemoved(
            deal: Deal,
            position: Int,
            pageType: String
        )

        fun onWishlistAdded(
            deal: Deal,
            position: Int,
            pageType: String
        )

        fun onNavLinkClicked(navLink: NavLink)

        /**
         * Called before onNavLinkClicked when a banner carousel item is tapped.
         */
        fun onBrandSelected(brand: SaleBrand)
    }

    // Moves the banner carousel to the next banner (wrapping to the first) every five seconds,
    // then restarts the controller's current scroll timer.
    class BannerAutoScrollTimer(
        private val controller: SaleController,
        private val banner: SalePageBanner,
        private val view: BannerCarouselView
    ) : CountDownTimer(
        5000L,
        1000L
    ) {

        /**
         * The one-second ticks do nothing; only the finish at five seconds moves the carousel.
         */
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // With three items at position 2, 2 + 1 equals 3, so it wraps to 0; at position 0 it
            // scrolls to 1.
            if (controller.currentBannerPosition + 1 == banner.items().size) {
                view.scrollToPosition(0)
            } else {
                view.scrollToPosition(controller.currentBannerPosition + 1)
            }

            // This restarts the controller's current timer, which is the one from the latest bind,
            // not necessarily this instance, and that repeats the five-second cycle.
            controller.scrollTimer.start()
        }
    }
}
