/*
 * Defines the closed set of node kinds allowed in a non-interactable subtree, each wrapping a
 * model typed with WhenPredicate. Serialization is polymorphic: each subclass's SerialName is the
 * discriminator value written and expected, so renaming one breaks existing payloads.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NonInteractableChildren {
    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<WhenPredicate>) : NonInteractableChildren()

    /**
     * Container variants take NonInteractableChildren as their child type, so nesting recurses
     * through this same hierarchy and no other node kind can appear beneath them.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<NonInteractableChildren, WhenPredicate>,
    ) : NonInteractableChildren()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<WhenPredicate>) : NonInteractableChildren()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel<WhenPredicate>) : NonInteractableChildren()

    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<NonInteractableChildren, WhenPredicate>,
    ) : NonInteractableChildren()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<WhenPredicate>) : NonInteractableChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<WhenPredicate>) : NonInteractableChildren()

    /**
     * When follows the same rule, so its branches hold only these variants.
     */
    @Serializable
    @SerialName("When")
    data class When(
        val node: WhenModel<NonInteractableChildren, WhenPredicate>,
    ) : NonInteractableChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        val node: ZStackModel<NonInteractableChildren, WhenPredicate>,
    ) : NonInteractableChildren()
}
