/*
 * Derives a dimension-only state styling block from a creative response's styling block by handing
 * ValueMapper.map the block and CreativeResponseDimensionStyle as the per-style extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.CreativeResponseStyles
import com.raltetia.network.model.DimensionStylingProperties

internal object CreativeResponseDimensionMapper : (BasicStateStylingBlock<CreativeResponseStyles>) -> BasicStateStylingBlock<DimensionStylingProperties>  {
    /**
     * Only the extractor differs from the sibling creative response mappers, so ValueMapper alone
     * does the work across the block.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<CreativeResponseStyles>): BasicStateStylingBlock<DimensionStylingProperties>  =
        ValueMapper.map(ownStyle, CreativeResponseDimensionStyle)
}
