/*
 * Turns a BasicStateStylingBlock of DataImageStyles into one of BorderStylingProperties by passing
 * it to ValueMapper.map with DataImageBorderStyle as the selector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.DataImageStyles

internal object DataImageBorderModifier : (BasicStateStylingBlock<DataImageStyles>) -> BasicStateStylingBlock<BorderStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<DataImageStyles>): BasicStateStylingBlock<BorderStylingProperties> =
        ValueMapper.map(ownStyle, DataImageBorderStyle)
}
