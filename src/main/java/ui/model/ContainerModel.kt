/*
 * Base for components that hold other components. It passes its modifier, container-property and
 * transition data up to ComponentModels and adds an ordered list of children.
 */
package ui.model

import kotlinx.collections.immutable.ImmutableList
internal sealed class ContainerModel(
    override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
    override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
    override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
    open val children: ImmutableList<ComponentModels>,
) : ComponentModels(
    ownModifiers,
    containerProperties,
    conditionalTransitionModifiers,
)
