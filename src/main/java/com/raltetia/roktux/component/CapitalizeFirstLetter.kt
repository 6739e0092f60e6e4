/*
 * Capitalizes the first character, using titlecase in the default locale, when it is lowercase,
 * and leaves the rest as it is.
 */
package com.raltetia.roktux.component

import java.util.Locale

internal object CapitalizeFirstLetter : (String) -> CharSequence {
    public override operator fun invoke(value: String): CharSequence {
        return value.replaceFirstChar {
            // An empty string comes back unchanged.
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }
}
