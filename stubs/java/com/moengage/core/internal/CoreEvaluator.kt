// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal

class CoreEvaluator {
    /** start and end are HHMM numbers; a range whose end is before its start runs over midnight. */
    fun isTimeInRange(start: Long, end: Long, hour: Int, minute: Int): Boolean {
        val now = (hour * 100 + minute).toLong()
        return if (start <= end) now in start..end else now >= start || now <= end
    }
}
