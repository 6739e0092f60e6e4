/*
 * Selects the spacing part of a DataImageStyles, or null when absent, for DataImageSpacingModifier
 * to hand to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.DataImageStyles
import com.raltetia.network.model.SpacingStylingProperties

internal object DataImageSpacingStyle : (DataImageStyles) -> SpacingStylingProperties? {
    override fun invoke(style: DataImageStyles): SpacingStylingProperties? = style.spacing
}
