/*
 * Picks the border properties out of a StaticIconStyles value, giving null when absent.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconBorderSelector : (StaticIconStyles) -> BorderStylingProperties? by { style -> style.border }
