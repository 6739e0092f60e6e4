// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.model

class AppMeta(val versionName: String, val versionCode: Int)

class PlatformInfo(val os: String, val osType: String)
