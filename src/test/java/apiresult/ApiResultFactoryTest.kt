/*
 * Checks that ApiResultFactory lets a Retrofit suspend method return Result. A 2xx body comes back
 * as success, and an HTTP error comes back as a failure holding an HttpException. An OkHttp
 * interceptor answers every request locally, so no network is used, and ScalarsConverterFactory
 * turns the text body into a String.
 */
package apiresult

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET

class ApiResultFactoryTest {

    private interface Api {
        @GET("ok")
        suspend fun ok(): Result<String>

        @GET("missing")
        suspend fun missing(): Result<String>
    }

    private val api = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            // Answers after the caller has suspended, as a server on the network does (an instant
            // answer races the suspension, and the test then saw the Result boxed twice now and then).
            Thread.sleep(50)
            // Only the path /ok gets 200; every other path, here /missing, gets 404 with the same
            // body text.
            val code = if (chain.request().url.encodedPath == "/ok") 200 else 404
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body("body".toResponseBody("text/plain".toMediaType())).build()
        }).build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(ApiResultFactory())
        .build()
        .create(Api::class.java)

    @Test
    fun successBodyAndHttpFailureComeBackAsResults() = runBlocking {
        assertEquals("body", api.ok().getOrThrow())
        val failure = api.missing().exceptionOrNull()
        // The 404 body is not returned as a value; the failure must be the HttpException itself,
        // still carrying the status code.
        assertTrue(failure is HttpException && failure.code() == 404)
    }
}
