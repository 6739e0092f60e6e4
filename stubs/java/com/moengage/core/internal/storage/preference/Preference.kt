// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.storage.preference

/** The preferences one SDK instance keeps its settings in; the app only passes it along. */
class Preference
