package app.di

/**
 * Payment settings of this build. This build is a release build, so payments use the production
 * environment.
 */
object AppConfig {
    const val isSandbox: Boolean = false
}
