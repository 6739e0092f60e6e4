/*
 * Derives a flex-child-only state styling block from a progress control's styling block by handing
 * ValueMapper.map the block and ProgressControlFlexChildStyle as the per-style extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.ProgressControlStyle

internal object ProgressControlFlexChildMapper : (BasicStateStylingBlock<ProgressControlStyle>) -> BasicStateStylingBlock<FlexChildStylingProperties>  {
    /**
     * Only the extractor differs from the sibling progress control mappers, and ValueMapper does
     * the work across the block.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<ProgressControlStyle>): BasicStateStylingBlock<FlexChildStylingProperties>  =
        ValueMapper.map(ownStyle, ProgressControlFlexChildStyle)
}
