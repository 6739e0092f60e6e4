/*
 * Picks the background properties out of a StaticImageStyles value, giving null when it has none.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.StaticImageStyles

object StaticImageBackgroundSelector : (StaticImageStyles) -> BackgroundStylingProperties? by { style -> style.background }
