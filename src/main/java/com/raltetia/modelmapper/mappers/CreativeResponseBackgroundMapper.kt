/*
 * Derives a background-only state styling block from a creative response's full styling block by
 * passing it, with CreativeResponseBackgroundStyle as the extractor, to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.CreativeResponseStyles

internal object CreativeResponseBackgroundMapper : (BasicStateStylingBlock<CreativeResponseStyles>) -> BasicStateStylingBlock<BackgroundStylingProperties>  {
    /**
     * The generic ValueMapper does the block traversal, and this object fixes only the input style
     * type and which property is pulled out.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<CreativeResponseStyles>): BasicStateStylingBlock<BackgroundStylingProperties>  =
        ValueMapper.map(ownStyle, CreativeResponseBackgroundStyle)
}
