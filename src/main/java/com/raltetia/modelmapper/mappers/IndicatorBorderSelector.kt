/*
 * Returns the border properties of an IndicatorStyles, or null when it has none; usable as a plain
 * function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object IndicatorBorderSelector : (IndicatorStyles) -> BorderStylingProperties? {
    override fun invoke(style: IndicatorStyles): BorderStylingProperties? =
        style.border
}
