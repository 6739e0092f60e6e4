package app.json

import Qi.v_2
import Qi.z_2

open class JsonBodyFactory {
    /**
     * The string is passed on as is; nothing here checks that it is valid JSON.
     */
    fun createJsonBody(jsonString: String): z_2 = z_2.a.g(jsonString, v_2.e.b("application/json"))
}
