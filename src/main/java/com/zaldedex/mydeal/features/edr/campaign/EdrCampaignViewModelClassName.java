package com.zaldedex.mydeal.features.edr.campaign;

/**
 * Holds the fully qualified class name of the ViewModel, used as its ViewModel key.
 */
public final class EdrCampaignViewModelClassName {
  public static String getClassName() {
    // Must stay equal to the view model's fully qualified name, since it serves as its key.
    return "com.zaldedex.mydeal.features.edr.campaign.EdrCampaignViewModel";
  }
}
