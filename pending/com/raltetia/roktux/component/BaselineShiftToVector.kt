package com.raltetia.roktux.component

import W0.a_2
import s.j_2
import s.o_2

internal object BaselineShiftToVector : (a_2) -> j_2 {
    public override operator fun invoke(it: a_2): j_2 {
        return convertBaselineShiftToVector(it.j())
    }

    /**
     * The value equal to a_2.b.a() maps to 0f and a_2.b.c() maps to 0.5f. Anything else maps to
     * -0.5f.
     */
    public fun convertBaselineShiftToVector(value: Float): j_2 {
        return when {
            a_2.g(value, a_2.b.a()) -> j_2(0f)
            a_2.g(value, a_2.b.c()) -> o_2.a(0.5f)
            else -> o_2.a(-0.5f)
        }
    }
}
