/*
 * Maps a BuyNowPayLaterDTO to a domain BuyNowPayLater, copying the image, amount limits and
 * provider unchanged.
 */
package app.mapper

import app.mapping.toNavLink
import com.zaldedex.module.domain.features.productdetails.model.BuyNowPayLater
import com.zaldedex.module.network.features.productdetails.model.BuyNowPayLaterDTO

/**
 * navLink is converted directly, with no null check.
 */
fun BuyNowPayLaterDTO.toBuyNowPayLater() = BuyNowPayLater(
    imageUrl = imageUrl,
    minimumAmount = minimumAmount,
    maximumAmount = maximumAmount,
    navLink = navLink.toNavLink(),
    provider = provider
)
