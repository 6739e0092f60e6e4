/*
 * Selects just the background properties from one creative response style, which
 * CreativeResponseBackgroundMapper supplies to ValueMapper.map as its per-style extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.CreativeResponseStyles

internal object CreativeResponseBackgroundStyle : (CreativeResponseStyles) -> BackgroundStylingProperties? {
    /**
     * A style with no background yields null here.
     */
    override fun invoke(style: CreativeResponseStyles): BackgroundStylingProperties? = style.background
}
