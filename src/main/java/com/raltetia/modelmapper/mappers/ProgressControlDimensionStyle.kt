/*
 * Selects just the dimension properties from one progress control style, which
 * ProgressControlDimensionMapper gives to ValueMapper.map as its extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.ProgressControlStyle

internal object ProgressControlDimensionStyle : (ProgressControlStyle) -> DimensionStylingProperties? {
    /**
     * A style with no dimension yields null.
     */
    override fun invoke(style: ProgressControlStyle): DimensionStylingProperties? = style.dimension
}
