/*
 * Selects just the border properties from one progress control style, as a function of the same
 * shape that ValueMapper.map receives as an extractor elsewhere.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.ProgressControlStyle

internal object ProgressControlBorderStyle : (ProgressControlStyle) -> BorderStylingProperties? {
    /**
     * A style without a border yields null.
     */
    override fun invoke(style: ProgressControlStyle): BorderStylingProperties? = style.border
}
