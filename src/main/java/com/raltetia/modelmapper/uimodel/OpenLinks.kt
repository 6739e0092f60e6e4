package com.raltetia.modelmapper.uimodel

/**
 * Enum representing how links should be opened.
 * @property Internally Open links within the app.
 * @property Externally Open links outside of the app.
 */
enum class OpenLinks { Internally, Externally }
