package com.raltetia.core.config

/**
 * What the SDK tells its server about the partner app on every call.
 */
interface AppConfig {
    fun getTagId(): String
    fun getPackageName(): String
    fun getPackageVersion(): String
    fun getFrameworkType(): String
}
