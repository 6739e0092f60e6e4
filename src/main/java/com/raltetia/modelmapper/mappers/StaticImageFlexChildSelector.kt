/*
 * Picks the flex-child properties out of a StaticImageStyles value, giving null when it has none.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.StaticImageStyles

object StaticImageFlexChildSelector : (StaticImageStyles) -> FlexChildStylingProperties? by { style -> style.flexChild }
