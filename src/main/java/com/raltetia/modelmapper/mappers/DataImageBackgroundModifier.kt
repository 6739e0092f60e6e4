/*
 * Turns a BasicStateStylingBlock of DataImageStyles into one of BackgroundStylingProperties by
 * passing it to ValueMapper.map with DataImageBackgroundStyle picking the background of each
 * style.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DataImageStyles

internal object DataImageBackgroundModifier : (BasicStateStylingBlock<DataImageStyles>) -> BasicStateStylingBlock<BackgroundStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<DataImageStyles>): BasicStateStylingBlock<BackgroundStylingProperties> =
        ValueMapper.map(ownStyle, DataImageBackgroundStyle)
}
