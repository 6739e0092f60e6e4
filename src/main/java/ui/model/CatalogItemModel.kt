/*
 * Pairs item properties with a CatalogImageWrapperModel as one immutable value.
 */
package ui.model

import properties.ItemProperties

internal data class CatalogItemModel(
    val properties: ItemProperties,
    val imageWrapper: CatalogImageWrapperModel,
)
