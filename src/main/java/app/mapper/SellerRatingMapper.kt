/*
 * Maps a SellerRatingDTO to SellerRating for toSellerInfo, copying badge type and score unchanged.
 */
package app.mapper

import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import com.zaldedex.module.network.features.productdetails.model.SellerRatingDTO

fun SellerRatingDTO.toSellerRating() = SellerRating(
    badgeType = badgeType,
    score = score
)
