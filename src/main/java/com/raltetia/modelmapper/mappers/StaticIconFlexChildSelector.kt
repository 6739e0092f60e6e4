/*
 * Picks the flex-child properties out of a StaticIconStyles value, giving null when absent.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconFlexChildSelector : (StaticIconStyles) -> FlexChildStylingProperties? by { style -> style.flexChild }
