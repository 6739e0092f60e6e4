/*
 * Starts the app's analytics, fraud-tracking, messaging and review SDKs when the process starts,
 * then writes a default preference and, in debug builds only, loads debug tools. Each init method
 * reads Hilt-injected lateinit fields, so onCreate has to call them only after super.onCreate(),
 * where the generated Hilt base class performs injection; reading a field earlier throws
 * UninitializedPropertyAccessException.
 */
package com.zaldedex.mydeal

import analytics.appsflyer.AnalyticsTracker
import analytics.bazaarvoice.PixelTracker
import analytics.event.FraudSdkProvider
import app.di.AppFlags
import app.di.Hilt_MyDealApplication
import app.startup2.DebugToolsInitializer
import com.zaldedex.module.data.features.PreferencesRepository
import com.bazaarvoice.bvandroidsdk.BVConfig
import com.bazaarvoice.bvandroidsdk.BVLogLevel
import com.bazaarvoice.bvandroidsdk.BVSDK
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment
import com.solraren.android.Solraren
import com.forter.mobile.fortersdk.models.TrackType
import com.moengage.core.MoEngage
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import device.DeviceIdProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient

class MyDealApplication : Hilt_MyDealApplication() {

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var bazaarEnvironment: BazaarEnvironment

    @Inject
    lateinit var bvConfig: BVConfig

    @Inject
    lateinit var bvLogLevel: BVLogLevel

    @Inject
    lateinit var appsFlyerRepository: AnalyticsTracker

    @Inject
    lateinit var bvPixelRepository: PixelTracker

    private fun initAppsFlyer() {
        appsFlyerRepository.start()
    }

    private fun initBazaarVoice() {
        // The SDK is built from the injected environment and config, and its default HTTP client
        // is replaced by the one built below.
        val builder = BVSDK.builderWithConfig(this, bazaarEnvironment, bvConfig)

        // Three 60 second timeouts on the SDK's HTTP client
        builder.okHttpClient(
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        )
            .logLevel(bvLogLevel)
            .build()

        // Initialize Bazaarvoice Pixel Repository
        bvPixelRepository.initialize()
    }

    private fun initSolraren() {
        // The environment tag is the literal "prod" whatever AppFlags.isDebug says.
        Solraren.send("environment", "prod")
    }

    private fun initForter() {
        val deviceId = DeviceIdProvider.getDeviceId(this)
        val builder = FraudSdkProvider.getInstance()
        // The device id from DeviceIdProvider identifies this install to the fraud SDK.
        builder.init(this, "FORTER_SITE_ID", deviceId)
        // The built object is registered for activity lifecycle callbacks so the SDK receives
        // every later activity transition.
        registerActivityLifecycleCallbacks(builder.build())
        // APP_ACTIVE is tracked only after init and registration have completed.
        builder.track(TrackType.APP_ACTIVE)
    }

    private fun initMoEngage() {
        val moEngage = MoEngage.Builder(this, "MOENGAGE_APP_ID")
            .configureNotificationMetaData(
                NotificationConfig(
                    R.drawable.ic_moengage_small_icon,
                    0,
                    R.color.pink,
                    true
                )
            )
            .configureLogs(LogConfig(5, AppFlags.isDebug))
            .build()

        // The built configuration becomes the default MoEngage instance.
        MoEngage.initialiseDefaultInstance(moEngage)
    }

    // Use to set default prefs
    private fun enablePreferenceDefaults() {
        // Runs on every launch and overwrites any stored value with true.
        preferencesRepository.setPromptShown(true)
    }

    override fun onCreate() {
        // Must come first so that Hilt has filled the lateinit fields before the init calls below
        // read them.
        super.onCreate()

        // The SDKs are started one after another in this order on the main thread during
        // application start.
        initAppsFlyer()
        initForter()
        initMoEngage()
        initSolraren()
        initBazaarVoice()

        enablePreferenceDefaults()

        // Debug tools load only when AppFlags.isDebug is true.
        if (AppFlags.isDebug) {
            // initialize debug tools
            DebugToolsInitializer.initialize(this)
        }
    }
}
