package app.di2;

import com.moengage.inbox.core.MoEInboxHelper;

import pg.c_2;
import pg.e_2;

public final class MoEInboxHelperFactory implements c_2<MoEInboxHelper> {
  public static MoEInboxHelper provide(StorageModule storageModule) {
    // Returns the MoEInboxHelper from StorageModule; takes no inputs besides the module.
    return e_2.e(storageModule.provideMoEngageInbox());
  }
}
