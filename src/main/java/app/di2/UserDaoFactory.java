/*
 * Returns the LocalDataSource that StorageModule.provideLocalDataSource builds over the
 * AppDatabase, and throws NullPointerException on a null result.
 */
package app.di2;

import com.zaldedex.module.local.AppDatabase;

import localdata.LocalDataSource;

import dagger.internal.Preconditions;

public final class UserDaoFactory {
  public static LocalDataSource provide(StorageModule storageModule, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(storageModule.provideLocalDataSource(appDatabase));
  }
}
