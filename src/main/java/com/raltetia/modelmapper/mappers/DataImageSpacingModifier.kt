/*
 * Turns a BasicStateStylingBlock of DataImageStyles into one of SpacingStylingProperties by
 * passing it to ValueMapper.map with DataImageSpacingStyle as the selector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DataImageStyles
import com.raltetia.network.model.SpacingStylingProperties

internal object DataImageSpacingModifier : (BasicStateStylingBlock<DataImageStyles>) -> BasicStateStylingBlock<SpacingStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<DataImageStyles>): BasicStateStylingBlock<SpacingStylingProperties> =
        ValueMapper.map(ownStyle, DataImageSpacingStyle)
}
