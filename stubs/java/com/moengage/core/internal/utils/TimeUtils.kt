// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.utils

fun currentMillis(): Long = System.currentTimeMillis()

fun currentSeconds(): Long = System.currentTimeMillis() / 1000

fun toMillis(seconds: Long): Long = seconds * 1000
