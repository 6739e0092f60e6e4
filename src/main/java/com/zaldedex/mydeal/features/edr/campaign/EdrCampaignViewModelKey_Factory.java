/*
 * Supplies the ViewModel's fully qualified class name as its key; checkNotNullFromProvides throws
 * NullPointerException if that name is ever null.
 */
package com.zaldedex.mydeal.features.edr.campaign;

import dagger.internal.Preconditions;

public final class EdrCampaignViewModelKey_Factory {
  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(EdrCampaignViewModelClassName.getClassName());
  }
}
