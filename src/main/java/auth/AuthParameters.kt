package auth

import com.auth0.android.request.internal.OidcUtils

/**
 * Container class that holds any parameters used to make the authentication requests.
 */
class AuthParameters private constructor(parameters: Map<String, String>) {
    private val parameters: MutableMap<String, String>

    /**
     * Adds the given parameters, skipping those whose value is null.
     *
     * @param parameters the parameters to add
     * @return itself
     */
    fun addParameters(parameters: Map<String, String?>): AuthParameters {
        val nonNullParameters = parameters.filterValues {
            it != null
        }
        // The filter leaves only non-null values, so the !! cannot throw, and existing keys are
        // overwritten.
        nonNullParameters.map { this.parameters.put(it.key, it.value!!) }
        return this
    }

    /**
     * Returns an immutable map of parameters currently set.
     *
     * @return a map of parameters.
     */
    fun getParameters(): Map<String, String> {
        // Returns a copy, so changes to it do not affect this instance.
        return parameters.toMap()
    }

    /**
     * Adds a parameter to set in the request
     *
     * @param key   of the parameter to add
     * @param value of the parameter to add. null to remove the parameter if present.
     * @return itself
     */
    fun putParameter(key: String, value: String?): AuthParameters {
        // A null value removes the key instead of storing null, so every stored value stays
        // non-null.
        if (value == null) {
            parameters.remove(key)
        } else {
            parameters[key] = value
        }
        return this
    }

    /**
     * Adds a custom `client_id` value that identifies the application.
     *
     * @param clientId the `client_id` value to use.
     * @return itself
     */
    fun withClientId(clientId: String): AuthParameters {
        return putParameter("client_id", clientId)
    }

    /**
     * Adds a custom `grant_type` value.
     *
     * @param grantType the `grant_type` to include in the request. Cannot be `null`.
     * @return itself
     */
    fun withGrantType(grantType: String): AuthParameters {
        return putParameter("grant_type", grantType)
    }

    /**
     * Adds a custom `realm` value.
     *
     * @param realm the `realm` to authenticate the user against.
     * @return itself
     */
    fun withRealm(realm: String): AuthParameters {
        return putParameter("realm", realm)
    }

    /**
     * Adds a custom `scope` value.
     *
     * @param scope the `scope` to request for the user.
     * @return itself
     */
    fun withScope(scope: String): AuthParameters {
        // Unlike the other with* setters, the scope is passed through OidcUtils.includeRequiredScope before it is stored.
        return putParameter("scope", OidcUtils.includeRequiredScope(scope))
    }

    companion object {
        /**
         * Creates an instance with the default `openid profile email` scope.
         *
         * @return a configured [AuthParameters] instance.
         */
        fun createDefault(): AuthParameters {
            // The scope is set on a freshly built empty map, so it is the only parameter present.
            return fromParameters().withScope("openid profile email")
        }

        /**
         * Creates an instance holding a copy of the given parameters.
         *
         * @param parameters to create the instance with.
         * @return a new [AuthParameters] instance.
         */
        fun fromParameters(parameters: Map<String, String> = LinkedHashMap()): AuthParameters {
            return AuthParameters(parameters)
        }
    }

    /**
     * Copies the given map, so later puts and removes never touch the caller's map.
     */
    init {
        this.parameters = parameters.toMutableMap()
    }
}
