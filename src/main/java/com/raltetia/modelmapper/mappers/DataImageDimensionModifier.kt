/*
 * Turns a BasicStateStylingBlock of DataImageStyles into one of DimensionStylingProperties by
 * passing it to ValueMapper.map with DataImageDimensionStyle picking the dimension of each style.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DataImageStyles
import com.raltetia.network.model.DimensionStylingProperties

internal object DataImageDimensionModifier : (BasicStateStylingBlock<DataImageStyles>) -> BasicStateStylingBlock<DimensionStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<DataImageStyles>): BasicStateStylingBlock<DimensionStylingProperties> =
        ValueMapper.map(ownStyle, DataImageDimensionStyle)
}
