/*
 * Turns a StaticImageStyles styling block into a block of nullable spacing properties by passing
 * it to ValueMapper.map with StaticImageSpacingSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.SpacingStylingProperties
import com.raltetia.network.model.StaticImageStyles

object StaticImageSpacingModifier :
    (BasicStateStylingBlock<StaticImageStyles>) ->
    BasicStateStylingBlock<SpacingStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticImageSpacingSelector)
    }
