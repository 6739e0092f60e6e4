package com.raltetia.roktux.component

import androidx.compose.ui.text.style.BaselineShift
import s.j_2

internal object VectorToBaselineShift : (j_2) -> BaselineShift {
    public override operator fun invoke(it: j_2): BaselineShift {
        return BaselineShift.d(convertVectorToBaselineShift(it))
    }

    /**
     * Exact float match: 0f and 0.5f map back. Every other value, including -0.5f, becomes
     * BaselineShift.b.b().
     */
    public fun convertVectorToBaselineShift(it: j_2): Float {
        return when (it.f()) {
            0f -> BaselineShift.b.a()
            0.5f -> BaselineShift.b.c()
            else -> BaselineShift.b.b()
        }
    }
}
