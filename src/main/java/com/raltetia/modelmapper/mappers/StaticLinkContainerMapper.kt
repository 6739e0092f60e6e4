/*
 * Turns a state styling block of static link styles into one holding only their container
 * properties, usable as a plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.StaticLinkStyles

internal object StaticLinkContainerMapper : (BasicStateStylingBlock<StaticLinkStyles>) -> BasicStateStylingBlock<ContainerStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and StaticLinkContainerSelector
     * as the field reader.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<StaticLinkStyles>): BasicStateStylingBlock<ContainerStylingProperties> =
        ValueMapper.map(ownStyle, StaticLinkContainerSelector)
}
