/*
 * Models the closed set of node kinds a creative response tree may hold, each wrapping one typed
 * model in its node property. Column, Row and When use this same sealed type for their children,
 * so trees nest to any depth.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class CreativeResponseChildren {
    /**
     * The SerialName string is the type label matched when decoding, so renaming any variant's
     * label breaks existing payloads.
     */
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        val node: BasicTextModel<OuterLayoutWhenPredicate>
    ) : CreativeResponseChildren()

    @Serializable
    @SerialName("Column")
    public data class Column(
        val node: ColumnModel<CreativeResponseChildren, OuterLayoutWhenPredicate>
    ) : CreativeResponseChildren()

    @Serializable
    @SerialName("DataImage")
    public data class DataImage(
        val node: DataImageModel<OuterLayoutWhenPredicate>
    ) : CreativeResponseChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(
        val node: RowModel<CreativeResponseChildren, OuterLayoutWhenPredicate>
    ) : CreativeResponseChildren()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        val node: StaticImageModel<OuterLayoutWhenPredicate>
    ) : CreativeResponseChildren()

    /**
     * Branches decode recursively as further children.
     */
    @Serializable
    @SerialName("When")
    public data class When(
        val node: WhenModel<CreativeResponseChildren, OuterLayoutWhenPredicate>
    ) : CreativeResponseChildren()
}
