/*
 * Serializable carousel distribution data: a viewableItems integer list, peek-through sizes, and
 * optional styles that default to null, with transitions conditioned on Predicates.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class CarouselDistributionModel<Predicates>(
    val viewableItems: List<Int>,
    val peekThroughSize: List<PeekThroughSize>,
    val styles: LayoutStyle<CarouselDistributionElements, ConditionalStyleTransition<CarouselDistributionTransitions, Predicates>>? = null,
)
