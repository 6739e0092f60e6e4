/*
 * Selects just the dimension properties from one creative response style, which
 * CreativeResponseDimensionMapper gives to ValueMapper.map as its extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.CreativeResponseStyles
import com.raltetia.network.model.DimensionStylingProperties

internal object CreativeResponseDimensionStyle : (CreativeResponseStyles) -> DimensionStylingProperties? {
    /**
     * A style with no dimension set yields null.
     */
    override fun invoke(style: CreativeResponseStyles): DimensionStylingProperties? = style.dimension
}
