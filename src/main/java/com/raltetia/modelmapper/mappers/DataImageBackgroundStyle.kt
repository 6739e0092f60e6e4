/*
 * Selects the background part of a DataImageStyles, returning null when none is set;
 * DataImageBackgroundModifier hands it to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.DataImageStyles

internal object DataImageBackgroundStyle : (DataImageStyles) -> BackgroundStylingProperties? {
    override fun invoke(style: DataImageStyles): BackgroundStylingProperties? = style.background
}
