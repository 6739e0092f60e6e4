package ui.model

import ni.c_2

/**
 * Passes the shared fields up to ComponentModels. The only field it adds is children.
 */
sealed class ContainerModel(
    override val ownModifiers: c_2<StateBlock<ModifierModel>>?,
    override val containerProperties: c_2<StateBlock<ContainerProperties>>?,
    override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
    val children: c_2<ComponentModels>,
) : ComponentModels(
    ownModifiers,
    containerProperties,
    conditionalTransitionModifiers,
)
