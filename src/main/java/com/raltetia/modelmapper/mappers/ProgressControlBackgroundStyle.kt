/*
 * Selects just the background properties from one progress control style, which
 * ProgressControlBackgroundMapper supplies to ValueMapper.map as its extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.ProgressControlStyle

internal object ProgressControlBackgroundStyle : (ProgressControlStyle) -> BackgroundStylingProperties? {
    /**
     * A style with no background gives null.
     */
    override fun invoke(style: ProgressControlStyle): BackgroundStylingProperties? = style.background
}
