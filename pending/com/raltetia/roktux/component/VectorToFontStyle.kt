package com.raltetia.roktux.component

import androidx.compose.ui.text.font.FontStyle
import s.j_2

internal object VectorToFontStyle : (j_2) -> FontStyle {
    public override operator fun invoke(it: j_2): FontStyle {
        return FontStyle.c(convertVectorToFontStyle(it))
    }

    public fun convertVectorToFontStyle(it: j_2): Int {
        // Exact match on 0f; any other value decodes as FontStyle.b.a().
        return if (it.f() == 0f) FontStyle.b.b() else FontStyle.b.a()
    }
}
