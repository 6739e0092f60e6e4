package app.di

/**
 * Build flags read by MyDealApplication. This build is a release build.
 */
object AppFlags {
    const val isDebug: Boolean = false
}
