/*
 * Turns a StaticIconStyles styling block into a block of nullable flex-child properties by passing
 * it to ValueMapper.map with StaticIconFlexChildSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconFlexChildModifier :
    (BasicStateStylingBlock<StaticIconStyles>) ->
    BasicStateStylingBlock<FlexChildStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticIconFlexChildSelector)
    }
