package app.result

/**
 * A service state read from an HTTP answer: 426 [Empty], 503 in maintenance [Pending], other 503
 * [Active], 401 [Closed].
 */
sealed class ServiceError {
    object Empty : ServiceError()

    object Pending : ServiceError()

    object Active : ServiceError()

    object Closed : ServiceError()
}
