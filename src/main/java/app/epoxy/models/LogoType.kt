/*
 * Closed set of payment brand logos, each a singleton carrying the drawable resource that
 * LogoListEpoxyModel shows as one image per list entry.
 */
package app.epoxy.models

import androidx.annotation.DrawableRes
import app.R

sealed class LogoType(@DrawableRes open val iconRes: Int) {
    object Afterpay : LogoType(R.drawable.ic_logo_variant_a)
    object Amex : LogoType(R.drawable.ic_logo_variant_b)
    object GooglePay : LogoType(R.drawable.ic_logo_variant_c)
    object Mastercard : LogoType(R.drawable.ic_logo_variant_d)
    object PayPal : LogoType(R.drawable.ic_logo_variant_e)
    object UnionPay : LogoType(R.drawable.ic_logo_variant_f)
    object Visa : LogoType(R.drawable.ic_logo_variant_g)
    object ZipPay : LogoType(R.drawable.ic_logo_variant_h)
}
