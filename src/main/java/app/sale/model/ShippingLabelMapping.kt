/*
 * Returns the first ShippingLabelType whose label equals the string, with case counted, and
 * otherwise UNKNOWN.
 */
package app.sale.model

import com.zaldedex.module.domain.features.common.ShippingLabelType

fun String?.toShippingLabelType() : ShippingLabelType =
  ShippingLabelType.values().find { it.label.equals(this, ignoreCase = false) } ?: ShippingLabelType.UNKNOWN
