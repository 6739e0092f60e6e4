package com.zaldedex.mydeal.features.productdetails.notify;

public interface NotifyMeDialogInjector {
  /**
   * Implemented by the fragment component, which Hilt_NotifyMeDialog casts to this type.
   */
  void injectNotifyMeDialog(NotifyMeDialog notifyMeDialog);
}
