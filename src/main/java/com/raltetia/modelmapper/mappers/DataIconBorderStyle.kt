package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.DataIconStyles

/**
 * Returns the icon's border group as stored, which is null when that field is null.
 */
internal object DataIconBorderStyle : (DataIconStyles) -> BorderStylingProperties? {
    override fun invoke(style: DataIconStyles): BorderStylingProperties? = style.border
}
