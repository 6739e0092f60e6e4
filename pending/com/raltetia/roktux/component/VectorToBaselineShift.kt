package com.raltetia.roktux.component

import W0.a_2
import s.j_2

internal object VectorToBaselineShift : (j_2) -> a_2 {
    public override operator fun invoke(it: j_2): a_2 {
        return a_2.d(convertVectorToBaselineShift(it))
    }

    /**
     * Exact float match: 0f and 0.5f map back. Every other value, including -0.5f, becomes
     * a_2.b.b().
     */
    public fun convertVectorToBaselineShift(it: j_2): Float {
        return when (it.f()) {
            0f -> a_2.b.a()
            0.5f -> a_2.b.c()
            else -> a_2.b.b()
        }
    }
}
