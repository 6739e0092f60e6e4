package ui.model

/**
 * The layout variant chosen for a slot, with the UI model it is drawn from.
 */
internal data class LayoutVariant(
    val layoutVariantId: String,
    val moduleName: String,
    val layoutVariantSchema: ComponentModels?,
)
