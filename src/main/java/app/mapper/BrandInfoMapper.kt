/*
 * Maps a BrandInfoDTO to a domain BrandInfo; the link is converted only when present and stays
 * null otherwise.
 */
package app.mapper

import app.mapping.toNavLink
import com.zaldedex.module.domain.features.productdetails.model.BrandInfo
import com.zaldedex.module.network.features.productdetails.model.BrandInfoDTO

fun BrandInfoDTO.toBrandInfo() = BrandInfo(
    imageUrl = imageUrl,
    name = name,
    link = link?.toNavLink()
)
