/*
 * Turns a StaticImageStyles styling block into a block of nullable flex-child properties by
 * passing it to ValueMapper.map with StaticImageFlexChildSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.StaticImageStyles

object StaticImageFlexChildModifier :
    (BasicStateStylingBlock<StaticImageStyles>) ->
    BasicStateStylingBlock<FlexChildStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticImageFlexChildSelector)
    }
