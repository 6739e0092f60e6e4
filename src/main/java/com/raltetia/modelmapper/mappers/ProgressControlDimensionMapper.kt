/*
 * Derives a dimension-only state styling block from a progress control's styling block by passing
 * it with ProgressControlDimensionStyle, the per-style extractor, into ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.ProgressControlStyle

internal object ProgressControlDimensionMapper : (BasicStateStylingBlock<ProgressControlStyle>) -> BasicStateStylingBlock<DimensionStylingProperties>  {
    /**
     * Only the extractor changes between the sibling progress control mappers, so the block
     * traversal stays in ValueMapper.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<ProgressControlStyle>): BasicStateStylingBlock<DimensionStylingProperties>  =
        ValueMapper.map(ownStyle, ProgressControlDimensionStyle)
}
