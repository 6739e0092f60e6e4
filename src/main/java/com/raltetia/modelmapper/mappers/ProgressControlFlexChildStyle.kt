/*
 * Selects just the flex-child properties from one progress control style, which
 * ProgressControlFlexChildMapper supplies to ValueMapper.map as its extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.ProgressControlStyle

internal object ProgressControlFlexChildStyle : (ProgressControlStyle) -> FlexChildStylingProperties? {
    /**
     * A style without flex-child settings gives null.
     */
    override fun invoke(style: ProgressControlStyle): FlexChildStylingProperties? = style.flexChild
}
