/*
 * Derives a border-only state styling block from a creative response's styling block by handing
 * ValueMapper.map the block plus CreativeResponseBorderStyle as the per-style extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.CreativeResponseStyles

internal object CreativeResponseBorderMapper : (BasicStateStylingBlock<CreativeResponseStyles>) -> BasicStateStylingBlock<BorderStylingProperties>  {
    /**
     * Only the extractor differs from the sibling creative response mappers, so the block
     * traversal itself lives in ValueMapper.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<CreativeResponseStyles>): BasicStateStylingBlock<BorderStylingProperties>  =
        ValueMapper.map(ownStyle, CreativeResponseBorderStyle)
}
