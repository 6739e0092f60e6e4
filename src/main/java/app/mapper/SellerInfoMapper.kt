/*
 * Maps a SellerInfoDTO to SellerInfo; the link and rating are converted only when present, via
 * toNavLink and toSellerRating.
 */
package app.mapper

import app.mapping.toNavLink
import com.zaldedex.module.domain.features.productdetails.model.SellerInfo
import com.zaldedex.module.network.features.productdetails.model.SellerInfoDTO

fun SellerInfoDTO.toSellerInfo() = SellerInfo(
    header = header,
    name = name,
    link = link?.toNavLink(),
    rating = rating?.toSellerRating()
)
