/*
 * Stores the four edges of a rectangle as integers, converts to and from android.graphics.Rect,
 * and compares instances by value on all four edges.
 */
package app.window

import android.graphics.Rect

/**
 * Simple representation of Bounds
 */
class Bounds(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) {

    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    /**
     * Builds a new Rect on each call, so a caller can change the result without affecting this
     * Bounds.
     */
    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Bounds
        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false
        return true
    }

    /**
     * Folds the edges in order with multiplier 31; for edges (1, 2, 3, 4) the running value goes
     * 1, 33, 1026, then 31810.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "${Bounds::class.java.simpleName} { [$left,$top,$right,$bottom] }"
    }

}
