// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.trigger.evaluator.internal.models

enum class EventType { HAS_EXECUTED, HAS_NOT_EXECUTED }
