package com.zaldedex.mydeal.features.inbox;

/**
 * The fragment component's entry for InboxFragment: sets the fragment's injected fields.
 */
public interface InboxFragmentInjector {
  void injectInboxFragment(InboxFragment inboxFragment);
}
