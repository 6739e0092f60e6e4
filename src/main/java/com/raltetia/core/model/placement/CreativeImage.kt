/*
 * Mutable record of four strings: light and dark values, alt and title text.
 */
package com.raltetia.core.model.placement

data class CreativeImage(
    var light: String,
    var dark: String,
    var alt: String,
    var title: String,
)
