package com.raltetia.roktux.component

import kotlin.math.min
import n0.h_2
import n0.m_2
import n0.n_2
import o0.Q0_2
import androidx.compose.ui.graphics.Color
import q0.c_2
import q0.f_2
import q0.k_2

/**
 * widths needs at least four entries, or indexing throws. Each side sits half its width inward, so
 * the stroke stays inside the bounds.
 */
internal class MultiDimensionalBorderDraw(
    private val widths: List<Float>,
    private val color: Long,
    private val edgeOffset: Float,
    private val pathEffect: Q0_2,
) : (c_2) -> Unit {
    override fun invoke(drawScope: c_2) { drawScope.step() }

    // widths are in the order top, right, bottom, left; a side with no width is drawn transparent.
    // The trailing masks leave the unset arguments of the draw calls at their defaults.
    private fun c_2.step() {
        // The content is drawn first, so the border goes on top.
        Q1()

        // endLength spans the top and bottom lines, width the left and right lines.
        val endLength = m_2.i(d())
        val width = m_2.g(d())

        // Top
        val topWidth = widths[0]
        // For example, endLength 100, edgeOffset 8, top 4, right 2 and left 6 give a top line at
        // y=2 from x=11 to x=91. The ends stop short of the corner arcs.
        f_2.L0(
            this,
            if (topWidth > 0f) color else Color.b.d(),
            h_2.a(edgeOffset + widths[3] / 2, widths[0] / 2),
            h_2.a(endLength - edgeOffset - widths[1] / 2, widths[0] / 2),
            widths[0],
            0,
            pathEffect,
            0f,
            null,
            0,
            464,
            null,
        )

        // Top right
        f_2.o1(
            this,
            color,
            270f,
            90f,
            false,
            h_2.a(endLength - edgeOffset * 2 - widths[1] / 2, widths[0] / 2),
            n_2.a(edgeOffset * 2, edgeOffset * 2),
            0f,
            k_2(min(widths[0], widths[1]), 0f, 0, 0, pathEffect, 14, null),
            null,
            0,
            832,
            null,
        )

        // Right
        f_2.L0(
            this,
            if (widths[1] > 0) color else Color.b.d(),
            h_2.a(endLength - widths[1] / 2, edgeOffset),
            h_2.a(endLength - widths[1] / 2, width - edgeOffset),
            widths[1],
            0,
            pathEffect,
            0f,
            null,
            0,
            464,
            null,
        )

        // Bottom right
        f_2.o1(
            this,
            color,
            0f,
            90f,
            false,
            h_2.a(endLength - edgeOffset * 2 - widths[1] / 2, width - edgeOffset * 2 - widths[2] / 2),
            n_2.a(edgeOffset * 2, edgeOffset * 2),
            0f,
            k_2(min(widths[1], widths[2]), 0f, 0, 0, pathEffect, 14, null),
            null,
            0,
            832,
            null,
        )

        // Bottom
        f_2.L0(
            this,
            if (widths[2] > 0) color else Color.b.d(),
            h_2.a(endLength - edgeOffset - widths[1] / 2, width - widths[2] / 2),
            h_2.a(edgeOffset + widths[3] / 2, width - widths[2] / 2),
            widths[2],
            0,
            pathEffect,
            0f,
            null,
            0,
            464,
            null,
        )

        // Bottom left
        f_2.o1(
            this,
            color,
            90f,
            90f,
            false,
            h_2.a(widths[3] / 2, width - edgeOffset * 2 - widths[2] / 2),
            n_2.a(edgeOffset * 2, edgeOffset * 2),
            0f,
            k_2(min(widths[2], widths[3]), 0f, 0, 0, pathEffect, 14, null),
            null,
            0,
            832,
            null,
        )

        // Left
        f_2.L0(
            this,
            if (widths[3] > 0) color else Color.b.d(),
            h_2.a(widths[3] / 2, width - edgeOffset),
            h_2.a(widths[3] / 2, edgeOffset),
            widths[3],
            0,
            pathEffect,
            0f,
            null,
            0,
            464,
            null,
        )

        // Top Left
        f_2.o1(
            this,
            color,
            180f,
            90f,
            false,
            h_2.a(widths[3] / 2, widths[0] / 2),
            n_2.a(edgeOffset * 2, edgeOffset * 2),
            0f,
            k_2(min(widths[3], widths[0]), 0f, 0, 0, pathEffect, 14, null),
            null,
            0,
            832,
            null,
        )
    }
}
