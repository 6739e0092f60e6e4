package app.seller.mapping

import app.mapper.toInformationTab
import app.mapper.toSellerRating
import app.mapping.toDeal
import app.mapping.toNavLink
import com.zaldedex.module.domain.features.seller.SellerProfile
import com.zaldedex.module.network.features.seller.models.SellerProfileDTO
import app.mapping.toReviewSummary

/**
 * Optional DTO parts map to null instead of failing; infoTabs is mapped unconditionally, and
 * each field keeps its DTO name.
 */
fun SellerProfileDTO.toSellerProfile(): SellerProfile {
    return SellerProfile(
        starRating = starRating,
        totalReviewCount = totalReviewCount,
        sellerID = sellerID,
        sellerName = sellerName,
        profileDescription = profileDescription,
        sellerStoreURL = sellerStoreURL?.toNavLink(),
        reviewSummary = reviewSummary?.toReviewSummary(),
        popularProducts = popularProducts?.map { it.toDeal() },
        infoTabs = infoTabs.map { it.toInformationTab() },
        sellerRating = sellerRating?.toSellerRating()
    )
}
