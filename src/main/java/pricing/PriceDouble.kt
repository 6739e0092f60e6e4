package pricing

import java.math.BigDecimal
import java.math.RoundingMode

/** A price as a Double rounded to cents, for analytics events. */
fun BigDecimal.toPriceDouble(): Double = setScale(2, RoundingMode.HALF_UP).toDouble()
