/*
 * Derives a container-only state styling block from a creative response's styling block by passing
 * it with CreativeResponseContainerStyle, the per-style extractor, into ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.CreativeResponseStyles

internal object CreativeResponseContainerMapper : (BasicStateStylingBlock<CreativeResponseStyles>) -> BasicStateStylingBlock<ContainerStylingProperties>  {
    /**
     * Only the extractor changes between the sibling creative response mappers, and ValueMapper
     * handles the traversal of the whole block.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<CreativeResponseStyles>): BasicStateStylingBlock<ContainerStylingProperties>  =
        ValueMapper.map(ownStyle, CreativeResponseContainerStyle)
}
