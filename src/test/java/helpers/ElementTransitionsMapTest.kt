package helpers

import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coupon code chip is the code at its own font size plus the corner radius each side. */
@RunWith(RobolectricTestRunner::class)
class ElementTransitionsMapTest {

    @Test
    fun chipWidthIsCodeWidthPlusBothCorners() {
        val span = ElementTransitionsMap(0xFFFF0000.toInt(), 0xFF222222.toInt(), 24, 6f)
        val codeWidth = Paint().apply { textSize = 24f }.measureText("SAVE10")
        val width = span.getSize(Paint().apply { textSize = 10f }, "Use SAVE10 now", 4, 10, null)
        assertEquals((codeWidth + 12f).toInt(), width)
    }
}
