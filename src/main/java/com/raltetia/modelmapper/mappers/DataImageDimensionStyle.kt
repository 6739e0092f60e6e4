/*
 * Selects the dimension part of a DataImageStyles, or null when absent, as the selector that
 * DataImageDimensionModifier gives ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.DataImageStyles
import com.raltetia.network.model.DimensionStylingProperties

internal object DataImageDimensionStyle : (DataImageStyles) -> DimensionStylingProperties? {
    override fun invoke(style: DataImageStyles): DimensionStylingProperties? = style.dimension
}
