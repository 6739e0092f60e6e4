/*
 * Serializable carousel configuration holding a list of integers and a list of PeekThroughSize
 * values.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin needs PeekThroughSize to be serializable too.
 */
@Serializable
data class CarouselSettings(
    val viewableItems: List<Int>,
    val peekThroughSize: List<PeekThroughSize>,
)
