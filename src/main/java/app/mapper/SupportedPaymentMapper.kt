/*
 * Maps a PaymentProviderDTO to a SupportedPayment, copying the provider name and its enabled flag
 * unchanged.
 */
package app.mapper

import com.zaldedex.module.domain.features.productdetails.model.SupportedPayment
import com.zaldedex.module.network.features.productdetails.model.PaymentProviderDTO

fun PaymentProviderDTO.toSupportedPayment() = SupportedPayment(
    provider = provider,
    enabled = enabled
)
