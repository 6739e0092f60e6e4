/*
 * Selects just the border properties from one creative response style, which
 * CreativeResponseBorderMapper feeds to ValueMapper.map as its extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.CreativeResponseStyles

internal object CreativeResponseBorderStyle : (CreativeResponseStyles) -> BorderStylingProperties? {
    /**
     * A style without a border gives null.
     */
    override fun invoke(style: CreativeResponseStyles): BorderStylingProperties? = style.border
}
