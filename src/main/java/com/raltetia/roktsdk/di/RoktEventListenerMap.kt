package com.raltetia.roktsdk.di

import javax.inject.Qualifier

/** Marks the map of the partner's event listeners, by view name. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RoktEventListenerMap
