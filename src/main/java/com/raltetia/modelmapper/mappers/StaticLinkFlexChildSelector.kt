/*
 * Returns the flex child properties of a StaticLinkStyles, or null when it has none; usable as a
 * plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.StaticLinkStyles

internal object StaticLinkFlexChildSelector : (StaticLinkStyles) -> FlexChildStylingProperties? {
    override fun invoke(style: StaticLinkStyles): FlexChildStylingProperties? = style.flexChild
}
