/*
 * Implements LocalRepository by keeping a private LocalDataSource, and adds no members of its own.
 */
package app.local.repository

class LocalRepositoryImpl2 (
  private val local: LocalDataSource
) : e4.LocalRepository {

}
