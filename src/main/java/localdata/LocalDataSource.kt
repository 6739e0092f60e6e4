package localdata

/**
 * The app's local cache store, kept in the app database.
 */
interface LocalDataSource
