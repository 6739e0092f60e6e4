package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import java.math.BigDecimal

internal class DataRequirementsCheck() : Function3<PaymentMethod, Address, BigDecimal, Boolean> {

    override operator fun invoke(
        paymentMethod: PaymentMethod,
        address: Address,
        amount: BigDecimal
    ) = (paymentMethod != PaymentMethod.None || amount.toDouble() == 0.0) &&
        address.hasAddressLine1()
}
