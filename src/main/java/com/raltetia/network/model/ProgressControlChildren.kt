/*
 * Closed set of child nodes a progress control can hold; kotlinx.serialization picks each subtype
 * by its SerialName in the class discriminator.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ProgressControlChildren {

    /**
     * Changing a SerialName changes the encoded discriminator value, so payloads written with the
     * old name stop decoding.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        val node: BasicTextModel<OuterLayoutWhenPredicate>
    ) : ProgressControlChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        val node: StaticImageModel<OuterLayoutWhenPredicate>
    ) : ProgressControlChildren()

    /**
     * Column, Row and When reuse this sealed type for their children, so trees nest recursively.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<ProgressControlChildren, OuterLayoutWhenPredicate>
    ) : ProgressControlChildren()

    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<ProgressControlChildren, OuterLayoutWhenPredicate>
    ) : ProgressControlChildren()

    @Serializable
    @SerialName("When")
    data class When(
        val node: WhenModel<ProgressControlChildren, OuterLayoutWhenPredicate>
    ) : ProgressControlChildren()
}
