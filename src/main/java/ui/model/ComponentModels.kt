package ui.model

import kotlinx.collections.immutable.ImmutableList

/**
 * The UI models a layout is drawn from. Every model carries its own modifiers, its container
 * properties and the modifier used while a conditional transition runs.
 */
internal sealed class ComponentModels(
    open val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
    open val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
    open val conditionalTransitionModifiers: ConditionalTransitionModifier?,
)
