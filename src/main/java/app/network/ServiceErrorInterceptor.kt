/*
 * Inspects each HTTP response passing through the OkHttp chain and returns it unchanged. Certain
 * status codes are pushed as Status2 values into a hot subject that callers read through
 * getServiceErrors. A 400 response from a token request is reported to the analytics listener
 * instead.
 */
package app.network

import app.analytics.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.result.Status2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ServiceErrorInterceptor(
    private val eventTracker: AnalyticsListener
) : Interceptor {

    companion object {
        private val statusEndpoints: List<String> = listOf(
            "/api/status"
        )
    }

    /**
     * PublishSubject keeps no history, so errors emitted before a subscriber arrives are not
     * replayed to it.
     */
    private val serviceErrors: PublishSubject<Status2> = PublishSubject.create()

    fun getServiceErrors(): Observable<Status2> = serviceErrors

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // Maps selected HTTP status codes to service errors for observers
        when (response.code) {
            426 -> serviceErrors.onNext(Status2.Empty)
            503 -> {
                // Pending is emitted only when the maintenance header value is exactly "true"; a
                // missing header or "TRUE" yields Active.
                if (response.headers["maintenance"] == "true") {
                    serviceErrors.onNext(Status2.Pending)
                } else {
                    serviceErrors.onNext(Status2.Active)
                }
            }
            401 -> serviceErrors.onNext(Status2.Closed)
            // A 400 from any URL without "/oauth2/token" is passed through with no event.
            400 -> trackTokenResponse(request, response)
        }

        return response
    }

    private fun trackTokenResponse(request: Request, response: Response) {
        if (request.url.toString().contains("/oauth2/token")) {
            // The body is peeked so the response stays readable for the caller
            eventTracker.onEvent(
                AnalyticsEvent.BadRequestEvent(
                    request.url.toString(),
                    response.peekBody(Long.MAX_VALUE).string()
                )
            )
        }
    }
}
