/*
 * Selects just the spacing properties from one progress control style, which
 * ProgressControlSpacingMapper hands to ValueMapper.map as its extractor.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.ProgressControlStyle
import com.raltetia.network.model.SpacingStylingProperties

internal object ProgressControlSpacingStyle : (ProgressControlStyle) -> SpacingStylingProperties? {
    /**
     * A style with no spacing set yields null.
     */
    override fun invoke(style: ProgressControlStyle): SpacingStylingProperties? = style.spacing
}
