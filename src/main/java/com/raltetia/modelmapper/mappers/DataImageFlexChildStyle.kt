/*
 * Selects the flexChild part of a DataImageStyles, or null when absent, as the selector that
 * DataImageFlexChildModifier gives ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.DataImageStyles
import com.raltetia.network.model.FlexChildStylingProperties

internal object DataImageFlexChildStyle : (DataImageStyles) -> FlexChildStylingProperties? {
    override fun invoke(style: DataImageStyles): FlexChildStylingProperties? = style.flexChild
}
