// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.model

import org.json.JSONObject

class Event(val name: String, val attributes: JSONObject)
