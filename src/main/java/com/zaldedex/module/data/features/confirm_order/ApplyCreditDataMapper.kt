/*
 * Converts an apply-credit network response into the domain ApplyCredit; as a function-type object
 * it can be passed straight to Single.map, as ConfirmOrderRepositoryImpl.applyCredit does.
 */
package com.zaldedex.module.data.features.confirm_order

import com.zaldedex.module.network.features.confirm_order.response.ApplyCreditDataResponse
import app.checkout3.ApplyCredit
import app.confirmorder.mapper.toApplyCreditModel

/**
 * Function-type object passed to map; only response.result is mapped.
 */
internal object ApplyCreditDataMapper : (ApplyCreditDataResponse) -> ApplyCredit {
    override fun invoke(response: ApplyCreditDataResponse): ApplyCredit =
        response.result.toApplyCreditModel()
}
