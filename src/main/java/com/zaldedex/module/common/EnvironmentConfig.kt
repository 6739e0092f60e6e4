package com.zaldedex.module.common

/**
 * The backend environments a build can be switched to.
 */
enum class EnvironmentConfig {
    DEFAULT,
    DEV,
    DEV_API_HOTFIX,
    STAGING,
    UAT,
    PROD
}
