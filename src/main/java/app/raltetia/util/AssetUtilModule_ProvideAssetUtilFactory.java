/*
 * Supplies a new FileStore on each get(), built from the Context the provider returns at that
 * moment; the constructor is private, so factories come only from create().
 */
package app.raltetia.util;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssetUtilModule_ProvideAssetUtilFactory implements Factory<FileStore> {
  private final Provider<Context> contextProvider;

  private AssetUtilModule_ProvideAssetUtilFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AssetUtilModule_ProvideAssetUtilFactory create(Provider<Context> contextProvider) {
    return new AssetUtilModule_ProvideAssetUtilFactory(contextProvider);
  }

  @Override
  public FileStore get() {
    return new FileStore(contextProvider.get());
  }
}
