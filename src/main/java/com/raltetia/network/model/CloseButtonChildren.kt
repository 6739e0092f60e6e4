/*
 * Defines the closed set of node kinds allowed inside a close button, each wrapping one model
 * typed by OuterLayoutWhenPredicate; each SerialName is the label kotlinx.serialization uses to
 * choose the variant when decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class CloseButtonChildren {
    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        public val node: StaticImageModel<OuterLayoutWhenPredicate>,
    ) : CloseButtonChildren()

    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        public val node: BasicTextModel<OuterLayoutWhenPredicate>,
    ) : CloseButtonChildren()

    /**
     * Column and Row use CloseButtonChildren as their child type, so containers can nest further
     * close-button children to any depth.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(
        public val node: ColumnModel<CloseButtonChildren, OuterLayoutWhenPredicate>,
    ) : CloseButtonChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(
        public val node: RowModel<CloseButtonChildren, OuterLayoutWhenPredicate>,
    ) : CloseButtonChildren()
}
