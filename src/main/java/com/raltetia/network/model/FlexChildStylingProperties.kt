package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * FlexChildStylingProperties defines the Flex styling properties
 *
 * @param weight float Flexible length, defaults to null
 * @param order int child sorting on the container's axis, defaults to null
 * @param alignSelf [FlexAlignment] self alignment on the cross axis, defaults to null
 */
@Serializable
data class FlexChildStylingProperties(
    val weight: Float? = null,
    val order: Int? = null,
    val alignSelf: FlexAlignment? = null
)
