/*
 * Lets Retrofit methods return Call<Result<T>> by wrapping each real Call<T>. get accepts only
 * that exact shape, and the adapter reports T as the response type so converters decode T.
 * ResultCall then turns every outcome into a successful Response that holds a Result. Cloning,
 * cancelling, the request and the timeout all pass straight through to the wrapped call.
 */
package apiresult

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Call adapter for the suspend API calls declared to return [Result]: a successful response's body
 * comes back as [Result.success]; an HTTP error as [Result.failure] with an [HttpException]; a
 * failed call (no network, unreadable body) as [Result.failure] with its exception.
 */
class ApiResultFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its next factory. For example, Call<User> passes this
        // check but fails the next one, while Call<Result<User>> yields an adapter with body type
        // User.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != Result::class.java || callType !is ParameterizedType) return null
        // The body type comes from Result's own type argument; Any only fills T's slot.
        return ResultCallAdapter<Any>(getParameterUpperBound(0, callType))
    }

    private class ResultCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Call<Result<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<Result<T>> = ResultCall(call)
    }

    private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {

        override fun enqueue(callback: Callback<Result<T>>) {
            // The caller's callback never receives onFailure from this call: every outcome,
            // network errors included, arrives as a successful Response whose value is a Result.
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ResultCall, Response.success(response.toResult()))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // A failed call becomes Result.failure carrying the original throwable
                    // unchanged.
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        override fun execute(): Response<Result<T>> =
            try {
                Response.success(delegate.execute().toResult())
            } catch (e: IOException) {
                Response.success(Result.failure(e))
            }

        private fun Response<T>.toResult(): Result<T> {
            val body = body()
            return when {
                // A non-2xx status becomes an HttpException holding the response, e.g. a 404
                // yields failure even when an error body exists.
                !isSuccessful -> Result.failure(HttpException(this))
                // A 2xx with no body, such as a 204, fails with an IOException naming the code,
                // because T cannot be null.
                body == null -> Result.failure(IOException("Empty response body (HTTP ${code()})"))
                else -> Result.success(body)
            }
        }

        /**
         * The clone wraps a clone of the delegate, so the copy keeps the Result conversion.
         */
        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
