/*
 * Connects the app to the AppsFlyer SDK. start initialises and starts the SDK with a listener that
 * only logs attribution data. trackEvent forwards each event's name and values unchanged.
 * setConversionListener hands the caller's callback to both unified deep linking (UDL) and
 * conversion data (GCD). The two paths share the deepLinkProcessed flag, so a deferred link
 * already delivered by one path is skipped once by the other.
 */
package analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import timber.log.Timber

class AppsFlyerAnalytics(
  private val context: Context
) : AnalyticsTracker {

  private val appsFlyer = AppsFlyerLib.getInstance()
  /**
   * Set true by whichever path delivers a link first. When the other path later sees it true for a
   * deferred or first-launch link, it clears the flag and returns without calling the callback.
   */
  private var deepLinkProcessed = false

  private val conversionListener = ConversionListener()

  /**
   * Handles one UDL result. FOUND links are flattened and passed to the callback, NOT_FOUND only
   * logs, and any other status logs the result's error.
   */
  private fun handleDeepLink(callback: ConversionCallback?, deepLinkResult: DeepLinkResult) {

    when (deepLinkResult.status) {
      DeepLinkResult.Status.FOUND -> {
        Timber.d("AppsFlyer Deep link found")

        deepLinkResult.deepLink.run {
          // Only deferred links are checked against the flag. Direct links always reach the
          // callback and still set the flag to true.
          if (isDeferred == true) {
            Timber.d("This is a deferred deep link")
            if (deepLinkProcessed) {
              Timber.d("Deferred deep link was already processed by GCD. This iteration can be skipped.")
              deepLinkProcessed = false
              return
            }
          } else {
            Timber.d("This is a direct deep link")
          }

          // Parses the click event JSON into a flat key-value map for the callback. Every value
          // becomes a string; JSON nulls are left out, so their keys read as null.
          val deeplinkResultMap = Gson().fromJson(
            clickEvent.toString(),
            JsonObject::class.java
          ).entrySet().filterNot { it.value.isJsonNull }.associate { (key, value) ->
            key to if (value.isJsonPrimitive) value.asString else value.toString()
          }

          // Marked before the callback runs, so a later non-organic first-launch GCD result is
          // skipped.
          deepLinkProcessed = true
          callback?.onConversionData(deeplinkResultMap)
        }
      }
      DeepLinkResult.Status.NOT_FOUND -> {
        Timber.d("AppsFlyer Deep link not found")
      }
      else -> {
        val error = deepLinkResult.error
        Timber.e("There was an error getting AppsFlyer Deep Link data: $error")
      }
    }
  }

  /**
   * Both paths convert their data to Map<String, String> before calling the callback. A null
   * callback still lets the data be parsed and the flag be updated.
   */
  override fun setConversionListener(callback: ConversionCallback?) {
    // register listener for UDL
    appsFlyer.subscribeForDeepLink {
      handleDeepLink(callback, it)
    }

    // register listener for GCD
    appsFlyer.registerConversionListener(context, object : AppsFlyerConversionListener {

      override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {

        fun processGCD() {
          val afStatus: String? = conversionData?.get("af_status")?.toString()
          // Only non-organic installs on their first launch are considered; all other conversion
          // data is ignored here.
          if (afStatus == "Non-organic") {
            if (conversionData?.get("is_first_launch").toString() == "true") {
              if (deepLinkProcessed) {
                Timber.d("Deferred deep link was already processed by UDL. The DDL processing in GCD can be skipped.")
                deepLinkProcessed = false
                return
              }
              // Set even when the data has no deep_link_value, so the next deferred UDL result is
              // skipped anyway.
              deepLinkProcessed = true
              conversionData?.let { safeConversionData ->
                if (safeConversionData.containsKey("deep_link_value")) {
                  try {
                    // Null values become empty strings, so {deep_link_value=sale, campaign=null}
                    // becomes {deep_link_value=sale, campaign=}.
                    val params = safeConversionData.mapValues { it.value?.toString() ?: "" }
                    callback?.onConversionData(params)
                  } catch (e: Exception) {
                    Timber.e(e)
                  }
                }
              }
            }
          }
        }

        processGCD()
      }

      // Conversion failures and app-open attribution are ignored on this path.
      override fun onConversionDataFail(errorMessage: String?) {
      }

      override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
      }

      override fun onAttributionFailure(errorMessage: String?) {
      }
    })
  }

  override fun trackEvent(event: AppsFlyerEvent) {
    appsFlyer.logEvent(context, event.eventName, event.eventValues)
  }

  /**
   * Init receives the logging-only conversionListener, with SDK debug logging turned off. The
   * callback-driven listener comes only from setConversionListener.
   */
  override fun start() {
    appsFlyer.setDebugLog(false)
    appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", conversionListener, context)
    appsFlyer.start(context)
  }

  /**
   * Logs each attribution key and value, or the error message, and passes nothing further.
   */
  internal class ConversionListener : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {

      conversionData?.map {
        Timber.d("conversion_attribute:  ${it.key} = ${it.value}")
      }
    }

    override fun onConversionDataFail(errorMessage: String?) {
      Timber.d("error onAttributionFailure :  $errorMessage")
    }

    override fun onAppOpenAttribution(conversionData: Map<String, String>?) {
      conversionData?.map {
        Timber.d("onAppOpen_attribute: ${it.key} = ${it.value}")
      }
    }

    override fun onAttributionFailure(errorMessage: String?) {
      Timber.d("error onAttributionFailure :  $errorMessage")
    }
  }
}
