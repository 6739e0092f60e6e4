// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inapp.model.enums

enum class NavigationType { SCREEN, DEEP_LINKING, RICH_LANDING }
