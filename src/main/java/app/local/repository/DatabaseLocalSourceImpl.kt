/*
 * Implements LocalDataSource over an AppDatabase held privately, with no members of its own.
 */
package app.local.repository

import com.zaldedex.module.local.AppDatabase
import localdata.LocalDataSource

class DatabaseLocalSourceImpl (
  private val database: AppDatabase
) : LocalDataSource {

}
