/*
 * Derives a background-only styling block from a static image's per-state styling block by passing
 * it, together with StaticImageBackgroundSelector as the picking function, to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.StaticImageStyles

internal object StaticImageBackgroundModifier : (BasicStateStylingBlock<StaticImageStyles>) -> BasicStateStylingBlock<BackgroundStylingProperties> {
    override operator fun invoke(ownStyle: BasicStateStylingBlock<StaticImageStyles>): BasicStateStylingBlock<BackgroundStylingProperties> =
        ValueMapper.map(ownStyle, StaticImageBackgroundSelector)
}
