// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inapp.internal.model.testinapp

import org.json.JSONObject

class TestInAppAttributes(val attributes: JSONObject = JSONObject())
