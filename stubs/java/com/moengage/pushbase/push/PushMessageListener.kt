// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.pushbase.push

/** The app hands push messages to this listener; the stand-in shows nothing. */
open class PushMessageListener
