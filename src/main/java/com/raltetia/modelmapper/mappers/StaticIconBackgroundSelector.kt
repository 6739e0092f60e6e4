/*
 * Picks the background properties out of a StaticIconStyles value, giving null when it has none.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconBackgroundSelector : (StaticIconStyles) -> BackgroundStylingProperties? by { style -> style.background }
