/*
 * Returns the MoEInboxHelper from StorageModule.provideMoEngageInbox, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import com.moengage.inbox.core.MoEInboxHelper;

import dagger.internal.Preconditions;

public final class MoEInboxHelperFactory {
  public static MoEInboxHelper provide(StorageModule storageModule) {
    return Preconditions.checkNotNullFromProvides(storageModule.provideMoEngageInbox());
  }
}
