/*
 * Pairs a layout variant id and module name with its network schema model.
 */
package com.raltetia.core.model.placement

import com.raltetia.network.model.LayoutVariantSchemaModel

public data class LayoutVariantModel(
    val layoutVariantId: String,
    val moduleName: String,
    val layoutVariantSchema: LayoutVariantSchemaModel
)
