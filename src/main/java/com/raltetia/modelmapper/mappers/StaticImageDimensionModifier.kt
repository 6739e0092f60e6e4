/*
 * Turns a StaticImageStyles styling block into a block of nullable dimension properties by passing
 * it to ValueMapper.map with StaticImageDimensionSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.StaticImageStyles

object StaticImageDimensionModifier :
    (BasicStateStylingBlock<StaticImageStyles>) ->
    BasicStateStylingBlock<DimensionStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticImageDimensionSelector)
    }
