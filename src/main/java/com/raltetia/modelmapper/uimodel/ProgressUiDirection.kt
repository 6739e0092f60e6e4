package com.raltetia.modelmapper.uimodel

/** Which way a progress control steps through the offers. */
internal enum class ProgressUiDirection { Forward, Backward }
