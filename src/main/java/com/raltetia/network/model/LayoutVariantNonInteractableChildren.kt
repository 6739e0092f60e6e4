/*
 * Defines the closed set of node kinds a LayoutVariantNonInteractableChildren tree may hold, each
 * wrapping a shared model typed with LayoutVariantWhenPredicate. Container kinds reuse this sealed
 * class as their child type, so a decoded tree can nest only these kinds, and
 * kotlinx.serialization picks the subclass from the SerialName in the class discriminator.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class LayoutVariantNonInteractableChildren {
    /**
     * The SerialName strings, not the Kotlin class names, are the wire identifiers, so renaming a
     * subclass leaves the format unchanged while editing a SerialName breaks existing payloads.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    /**
     * Column, Row, When and ZStack are the recursive variants, while the leaf variants take only
     * the predicate type parameter.
     */
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    /**
     * Whatever children WhenModel holds are again limited to these kinds.
     */
    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()
}
