package app.di2;

import com.zaldedex.module.local.AppDatabase;

import localdata.LocalDataSource;

import pg.c_2;
import pg.e_2;

public final class UserDaoFactory implements c_2<LocalDataSource> {
  public static LocalDataSource provide(StorageModule storageModule, AppDatabase appDatabase) {
    // Returns the LocalDataSource that provideLocalDataSource creates from the AppDatabase.
    return e_2.e(storageModule.provideLocalDataSource(appDatabase));
  }
}
