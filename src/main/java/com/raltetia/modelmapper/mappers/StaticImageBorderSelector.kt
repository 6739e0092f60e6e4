/*
 * Picks the border properties out of static image styles, returning the border field as is, which
 * may be null.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.StaticImageStyles

internal object StaticImageBorderSelector : (StaticImageStyles) -> BorderStylingProperties? {
    override operator fun invoke(style: StaticImageStyles): BorderStylingProperties? =
        style.border
}
