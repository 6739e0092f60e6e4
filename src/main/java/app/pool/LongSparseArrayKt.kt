/*
 * Adds an iterator over a LongSparseArray's keys that walks indices upward from zero through
 * keyAt.
 */
package app.pool

import android.util.LongSparseArray

fun <T> LongSparseArray<T>.keyIterator(): LongIterator {
    return object : LongIterator() {
        private var index = 0
        override fun hasNext() = index < size()
        override fun nextLong() = keyAt(index++)
    }
}
