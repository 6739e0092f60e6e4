/*
 * Selects just the container properties from one progress control style, which
 * ProgressControlContainerMapper hands to ValueMapper.map as its extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.ProgressControlStyle

internal object ProgressControlContainerStyle : (ProgressControlStyle) -> ContainerStylingProperties? {
    /**
     * A style with no container section gives null.
     */
    override fun invoke(style: ProgressControlStyle): ContainerStylingProperties? = style.container
}
