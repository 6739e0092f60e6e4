/*
 * Contract for the remote calls: token verification, report and device registration, device info
 * and config fetches, event logging and authority lookup. Only the device-info fetch declares
 * JSONException.
 */
package repository.network

import Kd.m_2
import Qd.d_2
import Qd.f_2
import Qd.g_2
import Qd.i_2
import Qd.j_2
import com.moengage.core.internal.model.network.AuthorityRequest
import org.json.JSONException

interface NetworkRepository {
    fun verifyToken(token: String): Boolean
    fun addReport(reportAddRequest: i_2): j_2
 
    @Throws(JSONException::class)
    fun fetchDeviceInfo(): f_2
    fun logEvent(logRequest: g_2)
    fun getAuthorities(authorityRequest: AuthorityRequest): List<String>

    fun fetchConfig(configApiRequest: Qd.b_2): m_2
    fun addDevice(deviceAddRequest: d_2): Boolean
}
