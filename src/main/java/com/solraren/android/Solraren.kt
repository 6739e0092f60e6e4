/*
 * Turns screen views, custom variables and transactions into JSON events and posts each to
 * "<base>/events" on a single background thread. Nothing is sent until optIn has run in this
 * process and the "solraren.url" property is set. The set of unmasked views is kept apart from
 * posting and is read through isMasked.
 */
package com.solraren.android

import android.content.Context
import android.view.View
import com.solraren.android.api.model.Transaction
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * The session-replay SDK's entry: screen views, custom variables and transactions go to its server
 * (the system property "solraren.url"; with none set nothing leaves the device), and the views the
 * app unmasks are left visible in replays.
 */
object Solraren {
    /**
     * One thread, so posts leave in the order they were made.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Weak keys let unmasked views be collected once they are gone, and the synchronized wrapper
     * allows calls from any thread.
     */
    private val unmaskedViews: MutableSet<View> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /**
     * Volatile, so the flag set on one thread is seen by callers on others.
     */
    @Volatile
    var isOptedIn = false
        private set

    @JvmStatic
    fun optIn(context: Context) {
        // The saved preference is never read back here, so the flag starts false in each new
        // process until optIn runs again.
        isOptedIn = true
        context.getSharedPreferences("solraren", Context.MODE_PRIVATE).edit().putBoolean("opt_in", true).apply()
    }

    /** A screen view. */
    @JvmStatic
    fun send(screenName: String) = post(JSONObject().put("type", "screenview").put("name", screenName))

    /** A custom variable attached to the session. */
    @JvmStatic
    fun send(key: String, value: String) = post(JSONObject().put("type", "var").put("key", key).put("value", value))

    /**
     * With a null id, JSONObject.put removes the key, so the event carries no id.
     */
    @JvmStatic
    fun send(transaction: Transaction) = post(
        JSONObject().put("type", "transaction").put("value", transaction.value.toDouble())
            .put("currency", transaction.currency).put("id", transaction.id),
    )

    @JvmStatic
    fun unMask(view: View) {
        unmaskedViews.add(view)
    }

    /**
     * Every view is masked unless unMask was called for it.
     */
    @JvmStatic
    fun isMasked(view: View): Boolean = view !in unmaskedViews

    /**
     * Drops the event when there is no opt-in or no url. The timestamp is taken on the caller's
     * thread, before queueing.
     */
    private fun post(event: JSONObject) {
        if (!isOptedIn) return
        val base = System.getProperty("solraren.url") ?: return
        event.put("ts", System.currentTimeMillis())
        executor.execute {
            try {
                val connection = URL("$base/events").openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(event.toString().toByteArray()) }
                    // Reading the code waits for the server's response; the value itself is not
                    // used.
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
