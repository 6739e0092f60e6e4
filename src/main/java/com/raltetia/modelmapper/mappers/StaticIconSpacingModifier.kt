/*
 * Turns a StaticIconStyles styling block into a block of nullable spacing properties by passing it
 * to ValueMapper.map with StaticIconSpacingSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.SpacingStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconSpacingModifier :
    (BasicStateStylingBlock<StaticIconStyles>) ->
    BasicStateStylingBlock<SpacingStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticIconSpacingSelector)
    }
