/*
 * Single-method callback given a Context; as a fun interface, a lambda can implement it.
 */
package app.startup

import android.content.Context

fun interface StartupListener {
    fun initialize(context: Context)
}
