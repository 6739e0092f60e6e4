package com.raltetia.roktux.component

import androidx.compose.ui.text.font.FontStyle
import s.j_2
import s.o_2

internal object FontStyleToVector : (FontStyle) -> j_2 {
    public override operator fun invoke(it: FontStyle): j_2 {
        return convertFontStyleToVector(it.i())
    }

    /**
     * Only the value equal to FontStyle.b.b() maps to 0f; every other style maps to 1f.
     */
    public fun convertFontStyleToVector(value: Int): j_2 {
        return if (FontStyle.f(value, FontStyle.b.b())) {
            j_2(0f)
        } else {
            o_2.a(1f)
        }
    }
}
