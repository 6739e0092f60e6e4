package com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation;

public final class UpdateLocationViewModelKeyProvider {
  /**
   * The view-model key: the class name the view-model map is keyed by.
   */
  public static String provideKey() {
    return "com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation.UpdateLocationViewModel";
  }
}
