package com.raltetia.roktsdk.internal.dagger.singleton

import com.raltetia.core.config.AppConfig

/**
 * The partner app as the SDK's server sees it, from Rokt.init.
 */
internal class RoktAppConfig(
    private val tagId: String,
    private val packageName: String,
    private val packageVersion: String,
) : AppConfig {
    override fun getTagId(): String = tagId
    override fun getPackageName(): String = packageName
    override fun getPackageVersion(): String = packageVersion
    override fun getFrameworkType(): String = "Android"
}
