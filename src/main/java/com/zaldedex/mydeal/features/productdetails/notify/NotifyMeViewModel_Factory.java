/*
 * Builds a NotifyMeViewModel from an AuthRepository by calling its constructor directly, keeping
 * no state between calls.
 */
package com.zaldedex.mydeal.features.productdetails.notify;

import com.zaldedex.module.data.features.auth.AuthRepository;

public final class NotifyMeViewModel_Factory {
  public static NotifyMeViewModel newInstance(AuthRepository authRepository) {
    return new NotifyMeViewModel(authRepository);
  }
}
