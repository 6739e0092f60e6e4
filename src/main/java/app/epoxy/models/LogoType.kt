package app.epoxy.models

import androidx.annotation.DrawableRes
import app.R

/**
 * A closed set where each object fixes one drawable, so a when over LogoType needs no else branch.
 */
sealed class LogoType(@DrawableRes open val iconRes: Int) {
    object LogoTypeVariantA : LogoType(R.drawable.ic_logo_variant_a)
    object LogoTypeVariantB : LogoType(R.drawable.ic_logo_variant_b)
    object LogoTypeVariantC : LogoType(R.drawable.ic_logo_variant_c)
    object LogoTypeVariantD : LogoType(R.drawable.ic_logo_variant_d)
    object LogoTypeVariantE : LogoType(R.drawable.ic_logo_variant_e)
    object LogoTypeVariantF : LogoType(R.drawable.ic_logo_variant_f)
    object LogoTypeVariantG : LogoType(R.drawable.ic_logo_variant_g)
    object LogoTypeVariantH : LogoType(R.drawable.ic_logo_variant_h)
}
