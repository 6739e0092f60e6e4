/*
 * Returns the background properties of an IndicatorStyles, or null when it has none; usable as a
 * plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object IndicatorBackgroundSelector : (IndicatorStyles) -> BackgroundStylingProperties? {
    override fun invoke(style: IndicatorStyles): BackgroundStylingProperties? =
        style.background
}
