/*
 * Derives a spacing-only state styling block from a progress control's styling block by passing it
 * with ProgressControlSpacingStyle, the per-style extractor, to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ProgressControlStyle
import com.raltetia.network.model.SpacingStylingProperties

internal object ProgressControlSpacingMapper : (BasicStateStylingBlock<ProgressControlStyle>) -> BasicStateStylingBlock<SpacingStylingProperties>  {
    /**
     * Only the extractor changes between the sibling progress control mappers, so ValueMapper
     * handles the whole block.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<ProgressControlStyle>): BasicStateStylingBlock<SpacingStylingProperties>  =
        ValueMapper.map(ownStyle, ProgressControlSpacingStyle)
}
