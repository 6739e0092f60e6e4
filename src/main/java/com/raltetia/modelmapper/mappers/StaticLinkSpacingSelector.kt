/*
 * Returns the spacing properties of a StaticLinkStyles, or null when it has none; usable as a
 * plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.SpacingStylingProperties
import com.raltetia.network.model.StaticLinkStyles

internal object StaticLinkSpacingSelector : (StaticLinkStyles) -> SpacingStylingProperties? {
    override fun invoke(style: StaticLinkStyles): SpacingStylingProperties? = style.spacing
}
