// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.executor

class Task(val name: String, val isSynchronous: Boolean, val runnable: Runnable)
