package com.raltetia.data.api

import kotlinx.coroutines.CoroutineScope

/** The SDK's data component: its server address and header, and the repositories over them. */
interface DataComponent {
    val baseUrl: String
    val header: String
    val diagnosticRepository: DiagnosticRepository
    val domainMapper: DomainMapper
    val eventRepository: EventRepository
    val fontRepository: FontRepository
    val initRepository: InitRepository
    val layoutRepository: LayoutRepository
    val timingsRepository: TimingsRepository
    val roktCoroutineApplicationScope: CoroutineScope
    val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository
    val roktSignalViewedRepository: ViewedSignalRepository
}
