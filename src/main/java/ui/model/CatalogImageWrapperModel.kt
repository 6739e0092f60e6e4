/*
 * Holds one ItemProperties value as an immutable data class with value equality.
 */
package ui.model

import properties.ItemProperties

internal data class CatalogImageWrapperModel(val properties: ItemProperties)
