package com.raltetia.data.api

import repository.MyPurchasesEvent

import androidx.compose.runtime.compositionLocalOf

/**
 * This defines a Composition Local for the data provider.
 *
 * CompositionLocals are like Context in Android or Environment in React, in that
 * they are a convenient way to share some value with any node inside a UI node.
 *
 * This value is accessible at any time by all composable functions.
 */

val LocalDataProvider = compositionLocalOf<MyPurchasesEvent> {
    // Reading this outside a provider of a MyPurchasesEvent value throws during composition.
    error("No data provider found!")
}
