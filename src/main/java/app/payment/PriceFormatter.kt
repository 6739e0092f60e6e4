package app.payment

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Converts an amount in cents to a decimal `String` with two places, using HALF_EVEN rounding.
 */
internal fun Long.formatCents(): String {
    // Dividing by 100 is always exact, so setScale only pads the result: 5 becomes "0.05", 100
    // becomes "1.00".
    return BigDecimal(this)
        .divide(GooglePayHelper.centsDivisor)
        .setScale(2, RoundingMode.HALF_EVEN)
        .toString()
}
