/*
 * Formats a BigDecimal as plain text rounded with HALF_EVEN to a scale.
 */
package app.util2

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.formatScale(
    scale: Int = 2,
    stripTrailingZeros: Boolean = true,
): String {
    return if (stripTrailingZeros) {
        // 2.345 becomes 2.34 and 2.50 becomes 2.5; toPlainString turns 1E+1 into 10.
        this.setScale(scale, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()
    } else {
        this.setScale(scale, RoundingMode.HALF_EVEN).toPlainString()
    }
}
