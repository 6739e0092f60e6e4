/*
 * Derives a border-only styling block from a static image's per-state styling block by passing it
 * to ValueMapper.map with StaticImageBorderSelector, which picks each style's border.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.StaticImageStyles

internal object StaticImageBorderModifier : (BasicStateStylingBlock<StaticImageStyles>) -> BasicStateStylingBlock<BorderStylingProperties> {
    override operator fun invoke(ownStyle: BasicStateStylingBlock<StaticImageStyles>): BasicStateStylingBlock<BorderStylingProperties> =
        ValueMapper.map(ownStyle, StaticImageBorderSelector)
}
