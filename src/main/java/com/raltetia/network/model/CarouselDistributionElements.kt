/*
 * Wraps a required list of styling blocks typed by CarouselDistributionStyles; decoding fails if
 * own is missing.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CarouselDistributionElements(
    val own: List<StatelessStylingBlock<CarouselDistributionStyles>>,
)
