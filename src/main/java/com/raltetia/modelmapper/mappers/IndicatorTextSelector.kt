/*
 * Returns the text properties of an IndicatorStyles, or null when it has none; usable as a plain
 * function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.IndicatorStyles
import com.raltetia.network.model.TextStylingProperties

internal object IndicatorTextSelector : (IndicatorStyles) -> TextStylingProperties? {
    override fun invoke(indicatorStyles: IndicatorStyles): TextStylingProperties? = indicatorStyles.text
}
