package com.zaldedex.mydeal.features.confirm_order

import app.util2.formatScale
import com.zaldedex.module.domain.features.edr.EdrDiscount
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

/**
 * Builds the EDR redemption options, in steps of 10 from the maximum amount down to the
 * minimum amount, and stores the index of the applied amount among them.
 *
 * @param discount [EdrDiscount] whose amounts are turned into redemption options.
 */
internal fun updateEdrUiStateAsEligible(
  discount: EdrDiscount,
  selectedValueIndex: Ref.IntRef,
  redemptionOptions: Ref.ObjectRef<List<String>>,
) {
  val minAmount = discount.minAmount
  val appliedPointValue = discount.appliedAmount
  val maxAmount = discount.maxAmount
  val tenList = mutableListOf<Double>()
  var currentListValue = maxAmount
  // Stops before zero or below the minimum. For example, max 35 and min 10 give 35, 25, 15.
  while (currentListValue > 0 && currentListValue >= minAmount) {
    tenList.add(currentListValue)
    currentListValue -= 10
  }

  // The result is -1 when the applied amount matches no step exactly or the list is empty.
  selectedValueIndex.element = tenList.indexOf(appliedPointValue)
  redemptionOptions.element = tenList.map {
    it.toBigDecimal().formatScale()
  }
}
