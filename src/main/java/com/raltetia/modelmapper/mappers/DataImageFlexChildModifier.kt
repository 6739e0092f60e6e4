/*
 * Turns a BasicStateStylingBlock of DataImageStyles into one of FlexChildStylingProperties by
 * passing it to ValueMapper.map with DataImageFlexChildStyle picking the flexChild of each style.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DataImageStyles
import com.raltetia.network.model.FlexChildStylingProperties

internal object DataImageFlexChildModifier : (BasicStateStylingBlock<DataImageStyles>) -> BasicStateStylingBlock<FlexChildStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<DataImageStyles>): BasicStateStylingBlock<FlexChildStylingProperties> =
        ValueMapper.map(ownStyle, DataImageFlexChildStyle)
}
