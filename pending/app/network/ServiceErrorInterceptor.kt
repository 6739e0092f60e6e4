package app.network

import Qi.A_2
import Qi.u_2
import Qi.y_2
import app.analytics.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.result.ServiceError
import io.reactivex.subjects.PublishSubject
import rg.n_2

class ServiceErrorInterceptor(
    private val eventTracker: AnalyticsListener
) : u_2 {

    companion object {
        private val statusEndpoints: List<String> = listOf(
            "/api/status"
        )
    }

    /**
     * Subscribers receive only errors emitted after they subscribe; nothing is replayed.
     */
    private val serviceErrors: PublishSubject<ServiceError> = PublishSubject.create()

    fun getServiceErrors(): n_2<ServiceError> = serviceErrors

    override fun intercept(chain: u_2.a_2): A_2 {
        val request = chain.j()
        val response = chain.a(request)

        // Maps selected HTTP status codes to service errors for observers
        when (response.j()) {
            // Codes not listed here emit nothing.
            426 -> serviceErrors.onNext(ServiceError.Empty)
            503 -> {
                // Counts as maintenance only when the value equals "true"; a missing value reports
                // Active.
                if (response.t().a("maintenance") == "true") {
                    serviceErrors.onNext(ServiceError.Pending)
                } else {
                    serviceErrors.onNext(ServiceError.Active)
                }
            }
            401 -> serviceErrors.onNext(ServiceError.Closed)
            400 -> trackTokenResponse(request, response)
        }

        // The response is always returned unchanged; errors are only reported on the side.
        return response
    }

    private fun trackTokenResponse(request: y_2, response: A_2) {
        // Only token-endpoint 400s are tracked, matched by substring on the full URL.
        if (request.k().toString().contains("/oauth2/token")) {
            // The body is peeked so the response stays readable for the caller
            eventTracker.onEvent(
                AnalyticsEvent.BadRequestEvent(
                    request.k().toString(),
                    response.J(Long.MAX_VALUE).r()
                )
            )
        }
    }
}
