// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.logger

import android.util.Log

class Logger(private val tag: String = "MoEngage") {

    fun log(level: Int = 5, throwable: Throwable? = null, message: () -> String) = write(tag, level, throwable, message)

    companion object {
        @JvmStatic
        fun print(level: Int = 5, throwable: Throwable? = null, message: () -> String) =
            write("MoEngage", level, throwable, message)

        // Level 1 is an error, 2 a warning, 3 info, the rest verbose.
        private fun write(tag: String, level: Int, throwable: Throwable?, message: () -> String) {
            val text = message()
            when (level) {
                1 -> Log.e(tag, text, throwable)
                2 -> Log.w(tag, text, throwable)
                3 -> Log.i(tag, text, throwable)
                else -> Log.v(tag, text, throwable)
            }
        }
    }
}
