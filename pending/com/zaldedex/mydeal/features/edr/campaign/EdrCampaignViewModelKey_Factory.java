package com.zaldedex.mydeal.features.edr.campaign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdrCampaignViewModelKey_Factory implements Factory<String> {
  public static String provideViewModelKey() {
    // Throws if the class name is null, so the provided key is never null.
    return Preconditions.checkNotNullFromProvides(EdrCampaignViewModelClassName.getClassName());
  }
}
