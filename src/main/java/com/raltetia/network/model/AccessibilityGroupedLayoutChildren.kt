/*
 * Models a recursive layout tree in which each Column, Row or ZStack wraps a model whose children
 * are again this sealed type, with WhenPredicate conditions.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName is the type tag that selects the subclass on decoding, so renaming one breaks
 * existing payloads.
 */
@Serializable
sealed class AccessibilityGroupedLayoutChildren {
    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<AccessibilityGroupedLayoutChildren, WhenPredicate>
    ) : AccessibilityGroupedLayoutChildren()

    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<AccessibilityGroupedLayoutChildren, WhenPredicate>
    ) : AccessibilityGroupedLayoutChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        val node: ZStackModel<AccessibilityGroupedLayoutChildren, WhenPredicate>
    ) : AccessibilityGroupedLayoutChildren()
}
