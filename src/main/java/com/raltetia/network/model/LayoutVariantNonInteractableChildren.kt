package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class LayoutVariantNonInteractableChildren {
    @Serializable
    @SerialName("BasicText")
    data class BasicText(private val node: BasicTextModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    /**
     * Column, Row, When and ZStack take this same sealed type as children, so every level of
     * nesting stays limited to these nine variants.
     */
    @Serializable
    @SerialName("Column")
    data class Column(private val node: ColumnModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(private val node: DataIconModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(private val node: DataImageModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("Row")
    data class Row(private val node: RowModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(private val node: StaticIconModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(private val node: StaticImageModel<LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("When")
    data class When(private val node: WhenModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(private val node: ZStackModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        LayoutVariantNonInteractableChildren()
}
