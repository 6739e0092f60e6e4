package app.pager

import androidx.compose.foundation.pager.PagerSnapDistance

/**
 * Limits the number of pages can be snapped at a time.
 *
 */
class PagesLimitSnapPolicy(
    private val pagesLimit: Int,
) : PagerSnapDistance {
    override fun calculateTargetPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int,
    ): Int {
        val flingDistance = pagesLimit
        // Bounds are computed in Long so that they can't overflow Int
        val lowerBound = (startPage.toLong() - flingDistance).coerceAtLeast(0L).toInt()
        val upperBound = (startPage.toLong() + flingDistance).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        // For startPage 5 and pagesLimit 2 the target stays within pages 3..7. For startPage 1 it
        // stays within 0..3, since the lower bound never goes below page 0.
        return suggestedTargetPage.coerceIn(lowerBound, upperBound)
    }

    /**
     * Policies with the same pagesLimit compare equal, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is PagesLimitSnapPolicy &&
            pagesLimit == other.pagesLimit
    }

    override fun hashCode(): Int {
        return pagesLimit.hashCode()
    }
}
