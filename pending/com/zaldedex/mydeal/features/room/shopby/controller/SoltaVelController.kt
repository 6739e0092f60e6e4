/*
 * Builds an Epoxy list for a room listing screen: a banner and a spacer at the top, then either
 * three full-width loading placeholders or, for each section, a title, a horizontal carousel of
 * its items and a spacer. addSoltaVelListing and setLoading store state in fields and call
 * requestModelBuild, after which Epoxy calls buildModels to rebuild the whole list from those
 * fields. Taps on carousel items go to the Callback with the item's section id.
 */
package com.zaldedex.mydeal.features.room.shopby.controller

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.features.category.listing.item.LoadingSubCategoryItem
import com.zaldedex.mydeal.features.category.listing.item.SpacingItemModel
import com.zaldedex.mydeal.features.category.shopby.item.BannerItem
import com.zaldedex.mydeal.features.room.shopby.item.SectionTitleItem
import com.zaldedex.mydeal.features.room.shopby.item.SoltaVelItem
import com.zaldedex.mydeal.features.room.shopby.item.SoltaVelItem_
import com.zaldedex.mydeal.utils.GenericCarouselModel
import roomlisting.RoomItem
import roomlisting.RoomListing
import roomlisting.RoomSection

class SoltaVelController(private val callback: Callback) : EpoxyController() {
    private var isLoading = false
    private var roomBannerUrl: String = ""
    private var roomBannerHeaderText: String = ""
    private var roomSections = arrayListOf<RoomSection>()

    fun addSoltaVelListing(roomListing: RoomListing) {
        roomBannerUrl = roomListing.bannerUrl.orEmpty()
        // Copies the sections into a new list, so the controller does not share the listing's own
        // list.
        roomSections = ArrayList(roomListing.sections)

        requestModelBuild()
    }

    private fun buildItems(prefix: String, list: List<RoomItem>): List<SoltaVelItem> {
        val banners = arrayListOf<SoltaVelItem>()

        list.forEach { item ->
            banners += SoltaVelItem_()
                .id("${prefix}_${item.name}")
                .imageUrl(item.imageUrl)
                .title(item.name)
                .clickListener { _, _, _, _ ->
                    callback.onSectionClicked(item.section.id.toInt())
                }
        }

        return banners
    }

    override fun buildModels() {
        BannerItem()
            .id("BANNER_ITEM")
            .headerText(roomBannerHeaderText)
            .imageUrl(roomBannerUrl)
            .addTo(this)

        SpacingItemModel()
            .id("SPACING_ITEM")
            .height(15f)
            .addTo(this)

        // While loading, sections are hidden even if a listing is already stored, and each
        // placeholder spans the full grid width.
        if (isLoading) {
            LoadingSubCategoryItem()
                .id("LOADING_SUB_CATEGORY_ITEM1")
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

            LoadingSubCategoryItem()
                .id("LOADING_SUB_CATEGORY_ITEM2")
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

            LoadingSubCategoryItem()
                .id("LOADING_SUB_CATEGORY_ITEM3")
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        } else {
            // With no sections and no loading, only the banner and the top spacer are shown.
            if (roomSections.size > 0) {
                // Section names are used as model ids here and as id prefixes below, so each name
                // must be unique within a listing for Epoxy ids not to collide.
                roomSections.map { section ->
                    SectionTitleItem()
                        .id(section.name)
                        .title(section.name)
                        .addTo(this)

                    GenericCarouselModel()
                        .id("${section.name}_CAROUSEL")
                        .padding(Carousel.Padding.dp(8, 0, 10, 10, 16))
                        .models(buildItems("${section.name}_CAROUSEL", section.items))
                        .addTo(this)

                    SpacingItemModel()
                        .id("${section.name}_SPACING_ITEM")
                        .height(15f)
                        .addTo(this)
                }
            }
        }
    }

    /**
     * Each toggle triggers a full rebuild that swaps between the placeholders and the sections.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading

        requestModelBuild()
    }

    interface Callback {
        fun onSectionClicked(position: Int)
    }
}
