/*
 * Returns the container properties of a StaticLinkStyles, or null when it has none; usable as a
 * plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.StaticLinkStyles

internal object StaticLinkContainerSelector : (StaticLinkStyles) -> ContainerStylingProperties? {
    override fun invoke(style: StaticLinkStyles): ContainerStylingProperties? = style.container
}
