/*
 * Turns a BasicStateStylingBlock of DataIconStyles into one of BorderStylingProperties by passing
 * it to ValueMapper.map with DataIconBorderStyle as the selector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.DataIconStyles

internal object DataIconBorderModifier : (BasicStateStylingBlock<DataIconStyles>) -> BasicStateStylingBlock<BorderStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<DataIconStyles>): BasicStateStylingBlock<BorderStylingProperties> =
        ValueMapper.map(ownStyle, DataIconBorderStyle)
}
