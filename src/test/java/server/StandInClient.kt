/*
 * Builds a Retrofit client for the local BackendServer that opens a session for the given customer
 * and sends its access token on every request. Interfaces come from create(). ResultAdapterFactory
 * and ResultCall handle a suspend method declared to return Result<X>, turning each response or
 * network failure into a Result, so the caller never sees a thrown HTTP error. Rx return types
 * fall through to the Rx2 and Rx3 adapters.
 */
package server

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Test helper: a Retrofit client for the backend stand-in that signs its calls with one session's
 * bearer token, and answers suspend functions declared to return kotlin.Result.
 */
class StandInClient(server: BackendServer, customerId: Long) {
    val session: Store.Session = server.store.openSession(customerId, null)

    /**
     * The interceptor reads session.accessToken when each request is sent. Retrofit tries call
     * adapter factories in order, and ResultAdapterFactory answers null for anything that is not
     * Call<Result<…>>, so Rx return types reach the adapters after it.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(server.url())
        .client(
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("Authorization", "Bearer ${session.accessToken}")
                            .build()
                    )
                }
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ResultAdapterFactory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    inline fun <reified T> create(): T = retrofit.create(T::class.java)

    /** Wraps the body of a 2xx answer in Result.success and anything else in Result.failure. */
    private object ResultAdapterFactory : CallAdapter.Factory() {
        // Retrofit presents a suspend method that returns Result<Foo> as Call<Result<Foo>>. The
        // raw type is Call, its parameter is Result<Foo>, and Foo becomes the body type that Gson
        // decodes.
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Call::class.java) return null
            val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
            if (getRawType(resultType) != Result::class.java) return null
            val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
            return object : CallAdapter<Any, Call<Result<Any>>> {
                override fun responseType(): Type = bodyType
                override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
            }
        }
    }

    private class ResultCall(private val delegate: Call<Any>) : Call<Result<Any>> {
        override fun enqueue(callback: Callback<Result<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val result = if (response.isSuccessful) Result.success(response.body()!!)
                    else Result.failure(HttpException(response))
                    // This always answers Response.success, so the suspend caller resumes with the
                    // Result instead of an exception.
                    callback.onResponse(this@ResultCall, Response.success(result))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        /**
         * Only enqueue is supported, and Retrofit's suspend support goes through enqueue.
         */
        override fun execute(): Response<Result<Any>> = throw UnsupportedOperationException()
        /**
         * The clone is wrapped again so it still yields a Result.
         */
        override fun clone(): Call<Result<Any>> = ResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
