package com.zaldedex.mydeal.features.productdetails.notify;

/**
 * The fragment component's entry for NotifyMeDialog: sets the fragment's injected fields.
 */
public interface NotifyMeDialogInjector {
  void injectNotifyMeDialog(NotifyMeDialog notifyMeDialog);
}
