// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.model

class ModuleInfo(val moduleName: String, val version: String, val hasNativeSupport: Boolean = false)
