/*
 * Turns a RichTextStyle styling block into a block of nullable background properties by passing it
 * to ValueMapper.map with RichTextBackgroundSelector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.RichTextStyle

object RichTextBackgroundModifier :
    (BasicStateStylingBlock<RichTextStyle>) ->
    BasicStateStylingBlock<BackgroundStylingProperties?> by { ownStyle ->
        ValueMapper.map(ownStyle, RichTextBackgroundSelector)
    }
