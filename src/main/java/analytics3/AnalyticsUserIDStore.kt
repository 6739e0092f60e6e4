/*
 * Loads a single user ID string from the default shared preferences once and serves it behind a
 * read-write lock. The load runs either on the SDK executor via initStoreAsync or synchronously on
 * the first getUserID call that finds the store not yet initialized.
 */
package analytics3

import android.preference.PreferenceManager
import android.util.Log
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import com.facebook.FacebookSdk

/**
 * Holds the user ID loaded from the default shared preferences.
 */
object AnalyticsUserIDStore {
    private val TAG = AnalyticsUserIDStore::class.java.simpleName
    private val lock = ReentrantReadWriteLock()

    private const val USER_ID_KEY = "com.facebook.appevents.AnalyticsUserIDStore.userID"

    private var userID: String? = null

    @Volatile
    private var initialized: Boolean = false

    /**
     * Get the current user ID
     * @return the current user ID (may be null)
     */
    @JvmStatic
    fun getUserID(): String? {
        // If the asynchronous load has not finished, the caller loads synchronously here and waits
        // on the write lock if another thread holds it.
        if (!initialized) {
            Log.w(TAG, "initStore should have been called before calling setUserID")
            initStore()
        }

        lock.readLock().withLock {
            return userID
        }
    }

    private fun initStore() {
        if (initialized) {
            return
        }

        lock.writeLock().withLock {
            // Checked again under the write lock so a thread that waited behind another loader
            // does not read preferences a second time.
            if (initialized) {
                return
            }

            val preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
            userID = preferences.getString(USER_ID_KEY, null)

            // Set last, inside the lock, so a reader that sees true also sees the loaded userID.
            initialized = true
        }
    }

    @JvmStatic
    fun initStoreAsync() {
        if (initialized) {
            return
        }

        FacebookSdk.getExecutor().execute { runInitStore() }
    }

    private fun runInitStore() {
        initStore()
    }
}
