/*
 * Converts a BigDecimal to Double, which can lose precision.
 */
package com.zaldedex.module.domain.utils

import java.math.BigDecimal

fun BigDecimal.toDoubleValue(): Double = toDouble()
