/*
 * Serializable bundle of optional styling groups for a column, each defaulting to null, so kotlinx
 * decodes a missing key as null instead of failing.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A null group here means that category carries no values.
 */
@Serializable
data class ColumnStyle(val container: ContainerStylingProperties? = null,
                       val background: BackgroundStylingProperties? = null,
                       val border: BorderStylingProperties? = null,
                       val dimension: DimensionStylingProperties? = null,
                       val flexChild: FlexChildStylingProperties? = null,
                       val spacing: SpacingStylingProperties? = null)
