/*
 * Turns a remove-discount network response into a domain Discount from its result field via
 * toRemoveDiscount; removeDiscount passes it to map.
 */
package com.zaldedex.module.data.features.confirm_order

import com.zaldedex.module.network.features.confirm_order.response.RemoveDiscountDataResponse
import app.checkout3.Discount
import app.confirmorder.mapper.toRemoveDiscount

internal object RemoveDiscountDataMapper :
    (RemoveDiscountDataResponse) -> Discount {
    override fun invoke(response: RemoveDiscountDataResponse): Discount {
        return response.result.toRemoveDiscount()
    }
}
