/*
 * Builds an EdrCampaignViewModel from its auth and EDR details repositories, passing them to the
 * constructor in the order received and keeping no state of its own.
 */
package com.zaldedex.mydeal.features.edr.campaign;

import com.zaldedex.module.data.features.auth.AuthRepository;
import app.edr.EdrDetailsRepository;

public final class EdrCampaignViewModel_Factory {
  public static EdrCampaignViewModel newInstance(AuthRepository authRepository,
      EdrDetailsRepository edrDetailsRepository) {
    return new EdrCampaignViewModel(authRepository, edrDetailsRepository);
  }
}
