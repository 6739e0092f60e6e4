/*
 * Groups optional styling property sets for an indicator; each defaults to null, so decoding
 * tolerates absent keys and any group can be left unset.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class IndicatorStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val text: TextStylingProperties? = null,
)
