/*
 * Returns the container properties of an IndicatorStyles, the same field
 * IndicatorContainerSelector reads, or null when it is unset.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object IndicatorModifierContainerSelector : (IndicatorStyles) -> ContainerStylingProperties? {
    override fun invoke(style: IndicatorStyles): ContainerStylingProperties? = style.container
}
