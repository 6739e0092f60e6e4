/*
 * Returns the spacing properties of an IndicatorStyles, or null when it has none; usable as a
 * plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.IndicatorStyles
import com.raltetia.network.model.SpacingStylingProperties

internal object IndicatorSpacingSelector : (IndicatorStyles) -> SpacingStylingProperties? {
    override fun invoke(style: IndicatorStyles): SpacingStylingProperties? =
        style.spacing
}
