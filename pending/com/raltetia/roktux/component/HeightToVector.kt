package com.raltetia.roktux.component

import model.HeightValue
import s.j_2
import s.o_2

internal object HeightToVector : (HeightValue?) -> j_2 {
    public override operator fun invoke(it: HeightValue?): j_2 {
        return when (it) {
            is HeightValue.Bias -> o_2.a(it.value)
            is HeightValue.Offset -> o_2.a(it.value)
            // 0, -1 and -2 are reserved for null, Default and Fill. VectorToHeight decodes them
            // that way.
            HeightValue.Default -> o_2.a(-1f)
            HeightValue.Fill -> o_2.a(-2f)
            null -> o_2.a(0f)
        }
    }
}
