package com.raltetia.roktux.component

import model.HeightValue
import s.j_2

internal object VectorToHeight : (j_2) -> HeightValue? {
    public override operator fun invoke(it: j_2): HeightValue? {
        return when (it.f()) {
            0f -> null
            -1f -> HeightValue.Default
            -2f -> HeightValue.Fill
            else -> {
                // A value above 1 reads back as Bias, any other as Offset. A Bias at 1 or below
                // therefore returns as Offset.
                if (it.f() > 1) {
                    HeightValue.Bias(it.f())
                } else {
                    HeightValue.Offset(it.f())
                }
            }
        }
    }
}
