/*
 * Turns a StaticIconStyles styling block into a block of nullable background properties by passing
 * it to ValueMapper.map with StaticIconBackgroundSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.StaticIconStyles

object StaticIconBackgroundModifier :
    (BasicStateStylingBlock<StaticIconStyles>) ->
    BasicStateStylingBlock<BackgroundStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticIconBackgroundSelector)
    }
