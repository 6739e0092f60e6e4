package com.solraren.android.error.analysis

import com.solraren.android.error.analysis.internal.isAccepted
import com.solraren.android.internal.features.logging.Logger
import com.solraren.android.sdk.ApiErrorEvent
import com.solraren.android.sdk.ConfigurationExtensions
import com.solraren.android.sdk.ConfigurationHolder
import com.solraren.android.sdk.ErrorAnalysisComponent
import com.solraren.android.sdk.EventsProcessor
import com.solraren.android.sdk.FeatureFlagManager
import com.solraren.android.sdk.SdkConfiguration

/**
 * This class is used internally by the Android SDK to capture http calls metrics
 * for the purpose of monitoring mobile app errors.
 */
public class CsErrorAnalysis private constructor(
    private val piiAnonymization: PIIAnonymization
) {

    private val logger = Logger("CsErrorAnalysis")

    /**
     * Returns false when the configuration holder is absent, no feature flag manager exists, or
     * any Throwable is thrown. It is evaluated on every call, so a flag change applies to the next
     * event.
     */
    public fun isEnabled(): Boolean = try {
        // Enabled only when the current project configuration has the "api_errors" feature flag on
        val projectConfiguration = ConfigurationHolder.getInstance()?.let { configurationHolder ->
            ConfigurationExtensions.getProjectConfiguration(configurationHolder)
        }
        // When no FeatureFlagManager instance exists, this fallback reports every flag as off.
        val isFeatureFlagEnabled: SdkConfiguration.ProjectConfiguration.(String) -> Boolean =
            FeatureFlagManager.getInstance()?.let { featureFlagManager ->
                ConfigurationExtensions.getFeatureFlagChecker(featureFlagManager)
            } ?: { false }
        // Comparing with true makes a null project configuration count as disabled.
        projectConfiguration?.isFeatureFlagEnabled("api_errors") == true
    } catch (ignore: Throwable) {
        logger.e(ignore, "Cannot found if error analysis is enabled")
        false
    }

    /**
     * This method is used to capture network metrics and failure diagnosis of a single HTTP Request.
     * @param url is the URL of the request.
     * @param httpMethod is the HTTP method of the request.
     * @return a [NetworkMetric] that can be decorated for capture the network timings and status
     * code of a single request.
     */
    public fun newNetworkMetric(
        url: String,
        httpMethod: String,
    ): NetworkMetric = NetworkMetric(
        url,
        httpMethod,
        System::currentTimeMillis,
        this::sendEvent
    )

    /**
     * Authorized values for the HTTP method of a request.
     */
    @Retention(AnnotationRetention.SOURCE)
    public annotation class HttpMethod {

        // SOURCE retention means nothing checks these values at runtime, so any string is accepted
        // as a method.
        public companion object {

            /**
             * HTTP GET method
             */
            public const val GET: String = "GET"

            /**
             * HTTP PUT method
             */
            public const val PUT: String = "PUT"

            /**
             * HTTP POST method
             */
            public const val POST: String = "POST"

            /**
             * HTTP Delete method
             */
            public const val DELETE: String = "DELETE"

            /**
             * HTTP Head method
             */
            public const val HEAD: String = "HEAD"

            /**
             * HTTP Patch method
             */
            public const val PATCH: String = "PATCH"

            /**
             * HTTP Options method
             */
            public const val OPTIONS: String = "OPTIONS"

            /**
             * HTTP Trace method
             */
            public const val TRACE: String = "TRACE"

            /**
             * HTTP Connect method
             */
            public const val CONNECT: String = "CONNECT"

            /**
             * Keep this list in step with the constants above when adding a method.
             */
            internal val all = listOf(GET, PUT, POST, DELETE, HEAD, PATCH, OPTIONS, TRACE, CONNECT)
        }
    }

    public fun sendEvent(event: NetworkEvent) {
        // Anonymizing comes first so the acceptance check, the log line and both sinks only see
        // the stripped URL. A URL that java.net.URI cannot parse throws from here.
        val anonymizedEvent = piiAnonymization.anonymize(event)
        if (anonymizedEvent.isAccepted()) {
            if (isEnabled()) {
                logger.i("API Error - ${anonymizedEvent.statusCode} ${anonymizedEvent.httpMethod} ${anonymizedEvent.url}")
                // Each sink is skipped without error when its singleton is absent. Both receive
                // the same anonymized event.
                EventsProcessor.Companion.getInstance()?.process(ApiErrorEvent(anonymizedEvent))
                ErrorAnalysisComponent.getInstance()?.getErrorsDispatcher()?.dispatch(anonymizedEvent)
            }
        }
    }

    public companion object {

        /**
         * JvmStatic lets Java call getInstance(); the private setter keeps this shared instance
         * from being replaced.
         */
        @JvmStatic
        public var instance: CsErrorAnalysis = CsErrorAnalysis(PIIAnonymization())
            private set
    }
}
