/*
 * A Compose shadow description with an optional theme color, a Dp blur, a raw Float spread and a
 * DpOffset, with equals and hashCode over all four.
 */
package ui.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
class ShadowUiModel(
    val color: ThemeColorUiModel?,
    val blurRadius: Dp,
    val spreadRadius: Float,
    val offset: DpOffset
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowUiModel) return false

        if (color != other.color) return false

        if (blurRadius != other.blurRadius) return false

        // Compared with compareTo, the total order that treats NaN as equal to itself and 0.0f as
        // different from -0.0f, which keeps it consistent with the Float hashCode used below.
        if (spreadRadius.compareTo(other.spreadRadius) != 0) return false

        return offset == other.offset
    }

    override fun hashCode(): Int {
        var result = color?.hashCode() ?: 0
        result = 31 * result + blurRadius.hashCode()
        result = 31 * result + spreadRadius.hashCode()
        result = 31 * result + offset.hashCode()

        return result

    }

    override fun toString(): String {
        return "ShadowUiModel(color=$color, blurRadius=$blurRadius, spreadRadius=$spreadRadius, offset=$offset)"
    }
}
