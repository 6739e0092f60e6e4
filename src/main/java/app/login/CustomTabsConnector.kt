/*
 * Holds one Custom Tabs client and session in shared companion fields behind a lock. On connection
 * it warms up the browser and pre-creates a session; mayLaunchUrl hints a URL on it, and
 * takeSession hands it over.
 */
package app.login

import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.locks.ReentrantLock

/**
 *
 * Class needed to pre-warm the browser, for CustomTabs.
 */
internal class CustomTabsConnector : CustomTabsServiceConnection() {
  override fun onCustomTabsServiceConnected(name: ComponentName, newClient: CustomTabsClient) {
    newClient.warmup(0)
    client = newClient
    createSession()
  }

  override fun onServiceDisconnected(componentName: ComponentName) = Unit

  companion object {
    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private val lock = ReentrantLock()

    /**
     * Clears the field so each session is handed out once; later callers get null until a new one
     * is created.
     */
    fun takeSession(): CustomTabsSession? {
      lock.lock()
      val session = session
      this.session = null
      lock.unlock()
      return session
    }

    fun mayLaunchUrl(url: Uri) {
      createSession()
      lock.lock()
      session?.mayLaunchUrl(url, null, null)
      lock.unlock()
    }

    private fun createSession() {
      lock.lock()
      if (session == null) {
        session = client?.newSession(null)
      }
      lock.unlock()
    }
  }
}
