package com.raltetia.roktux.component

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import n0.b_2
import n0.i_2
import n0.l_2
import n0.m_2
import o0.S_2
import o0.s0_2
import o0.v0_2
import q0.f_2

/**
 * Represents a draw function for creating a colored shadow.
 *
 * @property spread The amount to spread the shadow, in dp. The spread is applied to all sides of the shadow.
 * @property offsetX The horizontal offset of the shadow, in dp. If a negative value is provided, the shadow is offset to the left.
 * @property offsetY The vertical offset of the shadow, in dp. If a negative value is provided, the shadow is offset to the top.
 * @property color The color of the shadow. It is a 64-bit color value.
 * @property blurRadius The radius of the blur applied to the shadow, in dp. A higher value results in a more blurred appearance.
 * @property cornerRadius The corner radius of the content and of the shadow, in dp.
 */
internal class ColoredShadowDraw(
    private val spread: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val color: Long,
    private val blurRadius: Float,
    private val cornerRadius: Float,
) : (f_2) -> Unit {

    override fun invoke(drawBehind: f_2): Unit = drawBehind.drawColoredShadow()

    /**
     * Draws the shadow as a rounded rectangle grown by the spread and moved by the offsets,
     * clipped by the rounded outline of the content.
     */
    private fun f_2.drawColoredShadow() {
        val canvas = A1().f()
        val paint = S_2.a()
        // Spread grows every side and the offsets shift the rectangle. For example, size 100x50,
        // spread 4 and offsets 2 and 3 (px) give (-2, -1, 106, 57).
        val spreadPx = w1(Dp.u(spread))
        val start = 0f - spreadPx
        val left = w1(offsetX) + start
        val top = start + w1(offsetY)
        val right = m_2.i(d()) + spreadPx + w1(offsetX)
        val bottom = m_2.g(d()) + spreadPx + w1(offsetY)

        val frameworkPaint = paint.o()
        frameworkPaint.color = v0_2.j(color)
        // BlurMaskFilter takes only a positive radius, so a zero blur leaves the paint unfiltered.
        if (!Dp.w(blurRadius, Dp.u(0f))) {
            frameworkPaint.maskFilter = BlurMaskFilter(
                w1(blurRadius),
                BlurMaskFilter.Blur.NORMAL,
            )
        }

        // The content outline uses the same corner radius as the shadow.
        val contentPath = Path()
        Path.s(
            contentPath,
            l_2.e(i_2(0f, 0f, m_2.i(d()), m_2.g(d())), b_2.a(w1(cornerRadius), w1(cornerRadius))),
            null,
            2,
            null,
        )
        val clipOp = s0_2.a.a()

        // Clip by the content's rounded outline while the shadow is drawn, then restore the canvas
        val drawContext = A1()
        val previousSize = drawContext.d()
        // The finally keeps save and restore paired and puts back the size read above, even if
        // drawing throws.
        drawContext.f().t()
        try {
            drawContext.b().c(contentPath, clipOp)
            val shadowPath = Path()
            Path.s(
                shadowPath,
                l_2.e(i_2(left, top, right, bottom), b_2.a(w1(cornerRadius), w1(cornerRadius))),
                null,
                2,
                null,
            )
            canvas.r(shadowPath, paint)
        } finally {
            drawContext.f().k()
            drawContext.g(previousSize)
        }
    }
}
