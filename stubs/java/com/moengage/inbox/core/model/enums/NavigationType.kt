// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inbox.core.model.enums

enum class NavigationType { DEEP_LINKING, RICH_LANDING, SCREEN_NAME }
