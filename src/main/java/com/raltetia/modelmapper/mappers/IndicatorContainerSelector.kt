/*
 * Returns the container properties of an IndicatorStyles, or null when it has none; usable as a
 * plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object IndicatorContainerSelector : (IndicatorStyles) -> ContainerStylingProperties? {
    override fun invoke(style: IndicatorStyles): ContainerStylingProperties? =
        style.container
}
