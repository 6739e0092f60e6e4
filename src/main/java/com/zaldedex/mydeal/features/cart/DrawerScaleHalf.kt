/*
 * Scaling function that halves its input; for example, 30f becomes 15f.
 */
package com.zaldedex.mydeal.features.cart

internal object DrawerScaleHalf : (Float) -> Float {
    override fun invoke(x: Float): Float = x * 0.5f
}
