/*
 * Picks the spacing properties out of a StaticImageStyles value, giving null when absent.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.SpacingStylingProperties
import com.raltetia.network.model.StaticImageStyles

object StaticImageSpacingSelector : (StaticImageStyles) -> SpacingStylingProperties? by { style -> style.spacing }
