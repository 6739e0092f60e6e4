/*
 * Returns the dimension properties of an IndicatorStyles, or null when it has none; usable as a
 * plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object IndicatorDimensionSelector : (IndicatorStyles) -> DimensionStylingProperties? {
    override fun invoke(style: IndicatorStyles): DimensionStylingProperties? =
        style.dimension
}
