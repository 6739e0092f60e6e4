/*
 * Carries an image's light and dark sources, alt text and title.
 */
package ui.model

data class OfferImageModel(
    val light: String,
    val dark: String,
    val alt: String,
    val title: String,
)
