/*
 * Picks the background properties out of a RichTextStyle, giving null when it has none.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.RichTextStyle

object RichTextBackgroundSelector : (RichTextStyle) -> BackgroundStylingProperties? by { style -> style.background }
