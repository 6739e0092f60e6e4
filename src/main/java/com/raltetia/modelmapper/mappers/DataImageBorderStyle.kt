/*
 * Selects the border part of a DataImageStyles, or null when absent, for DataImageBorderModifier
 * to hand to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.DataImageStyles

internal object DataImageBorderStyle : (DataImageStyles) -> BorderStylingProperties? {
    override fun invoke(style: DataImageStyles): BorderStylingProperties? = style.border
}
