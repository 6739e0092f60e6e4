/*
 * Picks the spacing properties out of a StaticIconStyles value, giving null when absent.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.SpacingStylingProperties
import com.raltetia.network.model.StaticIconStyles

object StaticIconSpacingSelector : (StaticIconStyles) -> SpacingStylingProperties? by { style -> style.spacing }
