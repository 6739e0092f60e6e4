/*
 * Turns a StaticIconStyles styling block into a block of nullable border properties by passing it
 * to ValueMapper.map with StaticIconBorderSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconBorderModifier :
    (BasicStateStylingBlock<StaticIconStyles>) ->
    BasicStateStylingBlock<BorderStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticIconBorderSelector)
    }
