package com.raltetia.data.api

/** Keeps the signal-viewed events of the offers shown; the data component hands it out. */
interface ViewedSignalRepository
