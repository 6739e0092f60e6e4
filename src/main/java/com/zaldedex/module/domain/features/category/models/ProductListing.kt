/*
 * Holds one page of a product listing as an immutable value: the deals, the total count, the page
 * number and whether more pages follow, plus sort options, refinements, sub-categories, price
 * bounds, sale, shipping and seller details, and tracking data. Most collections and descriptive
 * fields are nullable, so callers must handle their absence.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.SaleEventInfo
import com.zaldedex.module.domain.features.common.ShippingOfferInfo
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Parcelize generates the Parcelable code from the primary constructor, so each property type,
 * including the nested models, must be one Parcelize can write.
 */
@Parcelize
data class ProductListing(
    val title: String?,
    val navLink: NavLink,
    val total: Int,
    val sortOptions: List<SortOption>?,
    val pageNumber: Int,
    val showMore: Boolean,
    val deals: List<Deal>?,
    val subCategories: List<SubCategory>?,
    val categorySuggestions: List<SubCategory>?,
    val fromPrice: BigDecimal?,
    val toPrice: BigDecimal?,
    val refinements: List<Refinement>?,
    val appliedRefinementCount: Int,
    val showCategoryRefinement: Boolean,
    val categoryRefinements: List<CategoryRefinement>?,
    val saleEventInfo: SaleEventInfo?,
    val isSaleEventRunning: Boolean?,
    val flagIsRedirect: Boolean?,
    val sfmcTrackingInfo: SfmcTrackingInfo?,
    val searchTrackingInfo: SearchTrackingInfo?,
    val recommendedDealsTitle:String?,
    val recommendedDeals: List<Deal>?,
    val shippingOfferInfo: ShippingOfferInfo?,
    val sellerRating: SellerRating?,
    val q: String?,
    val isTotalRounded: Boolean,
    val listingTooltip: String?
) : Parcelable
