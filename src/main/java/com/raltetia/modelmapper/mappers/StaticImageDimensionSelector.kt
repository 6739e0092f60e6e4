/*
 * Picks the dimension properties out of a StaticImageStyles value, giving null when it has none.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.StaticImageStyles

object StaticImageDimensionSelector : (StaticImageStyles) -> DimensionStylingProperties? by { style -> style.dimension }
