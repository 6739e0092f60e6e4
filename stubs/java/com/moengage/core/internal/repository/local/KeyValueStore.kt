// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.repository.local

/** Key-value data of one SDK instance; the app only passes it along. */
class KeyValueStore
