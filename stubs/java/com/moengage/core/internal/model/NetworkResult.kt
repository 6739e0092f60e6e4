// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.model

/** A parsed answer of the marketing server. */
sealed class NetworkResult

class ResultSuccess<T>(val data: T) : NetworkResult()

class Failure(val data: Any? = null) : NetworkResult()
