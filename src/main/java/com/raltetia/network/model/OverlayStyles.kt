/*
 * Groups optional sections of styling properties for an overlay, and kotlinx serialization maps
 * each section to a field of the same name.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Every section defaults to null, so input that leaves one out still decodes.
 */
@Serializable
data class OverlayStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
