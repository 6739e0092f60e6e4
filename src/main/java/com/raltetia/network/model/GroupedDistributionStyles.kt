package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Represents the grouped distribution styles.
 */
@Serializable
data class GroupedDistributionStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
