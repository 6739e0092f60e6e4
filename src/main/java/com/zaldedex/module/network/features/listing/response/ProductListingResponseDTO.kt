/*
 * Gson deserializes one page of a product listing into this response. The page bundles its deals,
 * paging flags, price bounds, sort and refinement options, nested CategoryRefinementDTO trees,
 * category suggestions, and sale-event, shipping, rating and tracking blocks. Each property takes
 * its JSON key from @SerializedName rather than from its Kotlin name.
 */
package com.zaldedex.module.network.features.listing.response

import com.zaldedex.module.network.features.common.model.ListingDealItemDTO
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.zaldedex.module.network.features.common.model.SaleEventInfoDTO
import com.zaldedex.module.network.features.common.model.SfmcTrackingInfoDTO
import com.zaldedex.module.network.features.common.model.ShippingOfferInfoDTO
import com.zaldedex.module.network.features.common.model.SortOptionDTO
import com.zaldedex.module.network.features.productdetails.model.SellerRatingDTO
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A list that is absent from the JSON comes back as null, not as an empty list, so callers must
 * treat null and empty the same way. Boolean? fields such as flagIsRedirect have three states:
 * true, false and absent. The non-null Int fields total, pageNumber and appliedRefinementCount
 * read as 0 when their key is missing. subCategories and categorySuggestions share
 * ProductListingSubCategoryDTO. fromPrice and toPrice use BigDecimal, so a JSON value of 19.99
 * stays exactly 19.99 instead of becoming a binary double approximation.
 */
data class ProductListingResponseDTO(
    @SerializedName("listingTitle")
    val title: String?,
    @SerializedName("navLink")
    val navLink: NavLinkDTO,
    @SerializedName("total")
    val total: Int,
    @SerializedName("sortOptions")
    val sortOptions: List<SortOptionDTO>?,
    @SerializedName("pageNumber")
    val pageNumber: Int,
    @SerializedName("flagShowMore")
    val showMore: Boolean,
    @SerializedName("deals")
    val deals: List<ListingDealItemDTO>? = null,
    @SerializedName("subCategories")
    val subCategories: List<ProductListingSubCategoryDTO>? = null,
    @SerializedName("fromPrice")
    val fromPrice: BigDecimal?,
    @SerializedName("toPrice")
    val toPrice: BigDecimal?,
    @SerializedName("refinements")
    val refinements: List<RefinementDTO>? = null,
    @SerializedName("appliedRefinementCount")
    val appliedRefinementCount: Int,
    @SerializedName("flagShowCategoryRefinement")
    val showCategoryRefinement: Boolean,
    @SerializedName("categoryRefinement")
    val categoryRefinements: List<CategoryRefinementDTO>? = null,
    @SerializedName("categorySuggestions")
    val categorySuggestions: List<ProductListingSubCategoryDTO>? = null,
    @SerializedName("saleEventInfo")
    val saleEventInfo: SaleEventInfoDTO? = null,
    @SerializedName("flagIsSaleEventRunning")
    val isSaleEventRunning: Boolean?,
    @SerializedName("flagIsRedirect")
    val flagIsRedirect: Boolean?,
    @SerializedName("sfmcTrackingEventInfo")
    val sfmcTrackingInfo: SfmcTrackingInfoDTO?,
    @SerializedName("searchEventTrackingInfo")
    val searchTrackingInfo: SearchTrackingInfoDTO?,
    @SerializedName("recommendedDealsSectionTitle")
    val recommendedDealsTitle: String?,
    @SerializedName("recommendedDeals")
    val recommendedDeals: List<ListingDealItemDTO>?,
    @SerializedName("shippingOfferInfo")
    val shippingOfferInfo: ShippingOfferInfoDTO?,
    @SerializedName("sellerRating")
    val sellerRating: SellerRatingDTO?,
    @SerializedName("q")
    val q: String?,
    @SerializedName("isTotalRounded")
    val isTotalRounded: Boolean?,
    @SerializedName("listingTooltip")
    val listingTooltip: String?,
)
