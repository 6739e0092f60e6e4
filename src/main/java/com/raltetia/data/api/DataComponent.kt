package com.raltetia.data.api

import com.raltetia.data.impl.repository.RoktCoroutineApplicationScope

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
    val roktCoroutineApplicationScope: RoktCoroutineApplicationScope
    val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository
    val roktSignalViewedRepository: ViewedSignalRepository
}
