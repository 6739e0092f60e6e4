package com.raltetia.roktux.component

import androidx.compose.ui.text.style.BaselineShift
import s.j_2
import s.o_2

internal object BaselineShiftToVector : (BaselineShift) -> j_2 {
    public override operator fun invoke(it: BaselineShift): j_2 {
        return convertBaselineShiftToVector(it.j())
    }

    /**
     * The value equal to BaselineShift.b.a() maps to 0f and BaselineShift.b.c() maps to 0.5f. Anything else maps to
     * -0.5f.
     */
    public fun convertBaselineShiftToVector(value: Float): j_2 {
        return when {
            BaselineShift.g(value, BaselineShift.b.a()) -> j_2(0f)
            BaselineShift.g(value, BaselineShift.b.c()) -> o_2.a(0.5f)
            else -> o_2.a(-0.5f)
        }
    }
}
