package paymentmethod

import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import rg.a_2
import rg.g_2

interface PaymentMethodRepository {
    fun select(method: PaymentMethod): a_2

    /**
     * Returns a single PaymentMethod, not a list of the available methods.
     */
    fun getPaymentMethod(): g_2<PaymentMethod>

    fun clear(): a_2
}
