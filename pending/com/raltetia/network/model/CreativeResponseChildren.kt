package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is the type discriminator matched against incoming data, so renaming
 * one stops that node type from decoding.
 */
@Serializable
public sealed class CreativeResponseChildren {
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        val node: BasicTextModel
    ) : CreativeResponseChildren()

    /**
     * Column, Row and When hold this same type, so children nest recursively.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(
        val node: ColumnNode<CreativeResponseChildren>
    ) : CreativeResponseChildren()

    @Serializable
    @SerialName("DataImage")
    public data class DataImage(
        val node: DataImageModel
    ) : CreativeResponseChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(
        val node: RowNode<CreativeResponseChildren>
    ) : CreativeResponseChildren()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        val node: StaticImageModel
    ) : CreativeResponseChildren()

    @Serializable
    @SerialName("When")
    public data class When(
        val node: WhenNode<CreativeResponseChildren>
    ) : CreativeResponseChildren()
}
