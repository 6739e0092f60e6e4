/*
 * Turns a StaticIconStyles styling block into a block of nullable dimension properties by passing
 * it to ValueMapper.map with StaticIconDimensionSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconDimensionModifier :
    (BasicStateStylingBlock<StaticIconStyles>) ->
    BasicStateStylingBlock<DimensionStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticIconDimensionSelector)
    }
