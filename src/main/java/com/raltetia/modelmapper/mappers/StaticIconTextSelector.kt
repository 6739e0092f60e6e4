/*
 * Picks the text properties out of a StaticIconStyles value, giving null when absent.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.StaticIconStyles
import com.raltetia.network.model.TextStylingProperties

object StaticIconTextSelector : (StaticIconStyles) -> TextStylingProperties? by { it.text }
