/*
 * Converts product listing responses from the network layer into category domain models.
 * toProductListing is the entry point. It hands each nested DTO to a matching converter, either
 * here or in the imported mapping files, and keeps null collections null rather than making them
 * empty. Category refinements convert recursively through their child categories, while
 * subcategories and category suggestions share one flat converter. Refinement types come from free
 * text matched against the enum names, so spelling differences from the server still resolve.
 */
package app.mapper2

import app.mapper.toSellerRating
import app.mapping.toDeal
import app.mapping.toNavLink
import app.mapping.toSaleEventInfo
import app.mapping.toSfmcTrackingInfo
import app.mapping.toShippingOfferInfo
import app.mapping.toSortOption

import com.zaldedex.module.domain.features.category.models.CategoryRefinement
import com.zaldedex.module.domain.features.category.models.Option
import com.zaldedex.module.domain.features.category.models.ProductListing
import com.zaldedex.module.domain.features.category.models.Refinement
import com.zaldedex.module.domain.features.category.models.RefinementType
import com.zaldedex.module.domain.features.category.models.SearchTrackingInfo
import com.zaldedex.module.domain.features.category.models.SubCategory
import com.zaldedex.module.network.features.listing.response.CategoryRefinementDTO
import com.zaldedex.module.network.features.listing.response.ProductListingResponseDTO
import com.zaldedex.module.network.features.listing.response.ProductListingSubCategoryDTO
import com.zaldedex.module.network.features.listing.response.RefinementDTO
import com.zaldedex.module.network.features.listing.response.SearchTrackingInfoDTO

/**
 * Recurses through childCategories, so a tree of any depth maps in one call. A null child list
 * stays null, and a leaf with an empty list gives an empty list.
 */
fun CategoryRefinementDTO.toCategoryRefinement(): CategoryRefinement =
    CategoryRefinement(
        id = id,
        name = name,
        imageUrl = imageUrl,
        navLink = this.navLink.toNavLink(),
        parentId = parentId,
        searchSignature = searchSignature,
        liveDeals = liveDeals,
        level = level,
        isSelected = isSelected,
        childCategories = childCategories?.map { it.toCategoryRefinement() }
    )


/**
 * Only isTotalRounded gets a default: null becomes false. Every other nullable field passes its
 * null through, so a missing deals or refinements array reaches the domain as null, not as an
 * empty list.
 */
fun ProductListingResponseDTO.toProductListing(): ProductListing = ProductListing(
    title = title,
    navLink = navLink.toNavLink(),
    total = total,
    sortOptions = sortOptions?.map { it.toSortOption() },
    pageNumber = pageNumber,
    showMore = showMore,
    deals = this.deals?.map { it.toDeal() },
    subCategories = subCategories?.map { it.toSubCategory() },
    categorySuggestions = categorySuggestions?.map { it.toSubCategory() },
    fromPrice = fromPrice,
    toPrice = toPrice,
    refinements = refinements?.map { it.toRefinement() },
    appliedRefinementCount = appliedRefinementCount,
    showCategoryRefinement = showCategoryRefinement,
    categoryRefinements = categoryRefinements?.map { it.toCategoryRefinement() },
    saleEventInfo = saleEventInfo?.let { it.toSaleEventInfo() },
    isSaleEventRunning = isSaleEventRunning,
    flagIsRedirect = flagIsRedirect,
    sfmcTrackingInfo = sfmcTrackingInfo?.let { it.toSfmcTrackingInfo() },
    searchTrackingInfo = searchTrackingInfo?.toSearchTrackingInfo(),
    recommendedDealsTitle = recommendedDealsTitle,
    recommendedDeals = this.recommendedDeals?.map { it.toDeal() },
    shippingOfferInfo = this.shippingOfferInfo?.let { it.toShippingOfferInfo() },
    sellerRating = this.sellerRating?.let { sellerRating ->
        sellerRating.toSellerRating()
    },
    q = this.q,
    isTotalRounded = this.isTotalRounded ?: false,
    listingTooltip = listingTooltip
)

/**
 * options is mapped with no null check, so the DTO must supply a list. Each option's filtered flag
 * becomes isFiltered.
 */
fun RefinementDTO.toRefinement(): Refinement = Refinement(
    key = key,
    title = title,
    displayOrder = displayOrder,
    type = this.type.toRefinementType(),
    isDynamic = isDynamic,
    options = options.map {
        Option(
            key = it.key,
            count = it.count,
            isFiltered = it.filtered,
            displayOrder = it.displayOrder
        )
    }
)

fun SearchTrackingInfoDTO.toSearchTrackingInfo(): SearchTrackingInfo =
    SearchTrackingInfo(
        queryId = queryId,
        sortKey = sortKey
    )

/**
 * toProductListing uses this for both subCategories and categorySuggestions. Unlike
 * toCategoryRefinement, it has no liveDeals, isSelected or childCategories fields.
 */
fun ProductListingSubCategoryDTO.toSubCategory(): SubCategory = SubCategory(
    id = id,
    name = name,
    imageUrl = imageUrl,
    navLink = this.navLink.toNavLink(),
    parentId = parentId,
    searchSignature = searchSignature,
    level = level
)

/**
 * Matches the type name ignoring case and underscores ("ShippingOption" gives SHIPPING_OPTION);
 * anything else gives UNKNOWN.
 */
fun String?.toRefinementType(): RefinementType =
    RefinementType.values().find {
        // A null receiver compares each name against null, which is never equal, so null yields
        // UNKNOWN. find returns the first match in declaration order.
        it.name.replace("_", "").equals(this?.replace("_", ""), ignoreCase = true)
    } ?: RefinementType.UNKNOWN
