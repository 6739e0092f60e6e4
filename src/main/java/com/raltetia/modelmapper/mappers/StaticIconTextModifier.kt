/*
 * Turns a StaticIconStyles styling block into a block of nullable text properties by passing it to
 * ValueMapper.map with StaticIconTextSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.StaticIconStyles
import com.raltetia.network.model.TextStylingProperties

object StaticIconTextModifier :
    (BasicStateStylingBlock<StaticIconStyles>) ->
    BasicStateStylingBlock<TextStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, StaticIconTextSelector)
    }
