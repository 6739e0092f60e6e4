/*
 * Implements each repository call by sending the request through the API manager and passing the
 * raw response to one shared response parser. The parser's result is returned unchanged. Event
 * logging is the one call that skips parsing, so nothing from its response reaches the caller.
 */
package repository.network

import Kd.m_2
import Qd.d_2
import Qd.f_2
import Qd.g_2
import Qd.i_2
import Qd.j_2
import com.moengage.core.internal.model.network.AuthorityRequest
import com.moengage.core.internal.repository.ResponseParser
import com.moengage.core.internal.repository.remote.ApiManager
import org.json.JSONException

class NetworkRepositoryImpl(private val apiManager: ApiManager) : NetworkRepository {
    /**
     * One parser instance is created with the repository and reused by every call.
     */
    private val responseParser: ResponseParser = ResponseParser()
    override fun verifyToken(token: String): Boolean {
        val response = apiManager.h(token)

        return responseParser.g(response)
    }

     override fun addReport(reportAddRequest: i_2): j_2 {
        val ret: j_2

        val response = apiManager.f(reportAddRequest)


        val tempret = responseParser.f(response)

        ret = tempret

        return ret
    }

    /**
     * Declares JSONException for Java callers. Nothing here catches it, so it propagates from
     * either the request or the parse.
     */
    @Throws(JSONException::class)
    override fun fetchDeviceInfo(): f_2 {
        val response = apiManager.b()


        return responseParser.e(response)


    }

    /**
     * Any value the manager returns is discarded, and no parsing step follows.
     */
    override fun logEvent(logRequest: g_2) {
        apiManager.g(logRequest)
    }

    override fun getAuthorities(authorityRequest: AuthorityRequest): List<String> {
        // The device ID read from the request is passed to the parser together with the response.
        val deviceID = authorityRequest.b()

        val response = apiManager.e(authorityRequest)


        return responseParser.b(deviceID, response)
    }

    override fun fetchConfig(configApiRequest: Qd.b_2): m_2 {
        val response = apiManager.c(configApiRequest)

        val inAppResult: m_2 = responseParser.c(response)

        return inAppResult
    }

    override  fun addDevice(deviceAddRequest: d_2): Boolean {
        val response = apiManager.d(deviceAddRequest)


        return responseParser.d(response)
    }


}
