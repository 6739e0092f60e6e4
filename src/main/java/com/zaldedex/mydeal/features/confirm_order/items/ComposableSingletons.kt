/*
 * Holds one composable lambda, nested in a singleton, that draws the info-circle drawable tinted
 * dark grey for coupon items.
 */
package com.zaldedex.mydeal.features.confirm_order.items

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.zaldedex.mydeal.R

import app.theme.ColorPalette

@Suppress("detekt:ktlint")
object ComposableSingletons {
    object CouponItems {
        /**
         * As a property of an object, this returns the same lambda instance on every access.
         */
        val couponIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_info_circle),
                contentDescription = "",
                tint = ColorPalette.darkGrey,
            )
        }
    }
}
