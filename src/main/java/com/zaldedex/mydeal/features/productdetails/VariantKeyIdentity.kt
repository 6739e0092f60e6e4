/*
 * Identity key selector that returns the given String itself as a CharSequence.
 */
package com.zaldedex.mydeal.features.productdetails

internal object VariantKeyIdentity : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = key
}
