/*
 * Selects just the container properties from one creative response style, which
 * CreativeResponseContainerMapper hands to ValueMapper.map as its extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.CreativeResponseStyles

internal object CreativeResponseContainerStyle : (CreativeResponseStyles) -> ContainerStylingProperties? {
    /**
     * A style with no container section returns null.
     */
    override fun invoke(style: CreativeResponseStyles): ContainerStylingProperties? = style.container
}
