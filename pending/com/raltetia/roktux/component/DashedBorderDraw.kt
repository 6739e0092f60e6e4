package com.raltetia.roktux.component

import n0.b_2
import o0.Q0_2
import q0.c_2
import q0.f_2
import q0.k_2

/**
 * Draws the content, then a dashed rounded border over it. The sizes are already in px, fixed for
 * each instance.
 */
internal class DashedBorderDraw(
    private val strokePx: Float,
    private val cornerPx: Float,
    private val color: Long,
) : (c_2) -> Unit {
    override fun invoke(drawScope: c_2) { drawScope.step() }
    private fun c_2.step() {
        // Draw the content first, the border goes on top of it
        Q1()

        // Dashed stroke: 10px dash, 10px gap
        val stroke = k_2(strokePx, 0f, 0, 0, Q0_2.a.a(floatArrayOf(10f, 10f), 0f), 14, null)
        // Only the first radius argument is passed; the mask defaults the second.
        val radius = b_2.b(cornerPx, 0f, 2, null)
        // Rounded rectangle over the whole size; the mask leaves the unset arguments at their defaults
        f_2.H0(this, color, 0L, 0L, radius, stroke, 0f, null, 0, 230, null)
    }
}
