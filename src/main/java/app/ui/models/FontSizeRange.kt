package app.ui.models

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A stepped range of font sizes defining minimum and step interval, ensuring fontSizes are incremental.
 *
 * @property max Maximum font size
 * @property min minimum font size
 * @property step interval between minimum and maximum font sizes
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = DEFAULT_STEP
) {
    init {
        // The check is strict, so min equal to max is rejected as well.
        require(min < max) { "min should be less than max, $this" }
        // A step of zero could never advance from min toward max.
        require(step.value > 0f) { "step should be greater than 0, $this" }
    }

    companion object {
        /**
         * When no step is given, sizes rise from min by 1.sp at a time.
         */
        private val DEFAULT_STEP = 1.sp
    }
}
