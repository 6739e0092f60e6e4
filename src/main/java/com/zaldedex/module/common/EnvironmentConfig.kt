package com.zaldedex.module.common

/** The backend environment a build talks to, as chosen in the stored settings. */
enum class EnvironmentConfig {
    DEFAULT,
    DEV,
    DEV_API_HOTFIX,
    STAGING,
    UAT,
    PROD
}
