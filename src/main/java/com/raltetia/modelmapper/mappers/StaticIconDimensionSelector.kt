/*
 * Picks the dimension properties out of a StaticIconStyles value, giving null when absent.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconDimensionSelector : (StaticIconStyles) -> DimensionStylingProperties? by { style -> style.dimension }
