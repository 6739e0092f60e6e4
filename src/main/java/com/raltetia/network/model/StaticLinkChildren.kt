/*
 * Models the closed set of node kinds a static link may contain, with each variant wrapping a
 * model typed by OuterLayoutWhenPredicate; kotlinx.serialization chooses the variant from its
 * SerialName.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class StaticLinkChildren {

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        val node: StaticImageModel<OuterLayoutWhenPredicate>
    ) : StaticLinkChildren()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        val node: BasicTextModel<OuterLayoutWhenPredicate>
    ) : StaticLinkChildren()

    /**
     * Row and Column take StaticLinkChildren as their child type, so layouts can nest to any
     * depth.
     */
    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<StaticLinkChildren, OuterLayoutWhenPredicate>
    ) : StaticLinkChildren()

    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<StaticLinkChildren, OuterLayoutWhenPredicate>
    ) : StaticLinkChildren()
}
