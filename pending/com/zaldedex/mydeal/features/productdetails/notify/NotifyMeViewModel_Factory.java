package com.zaldedex.mydeal.features.productdetails.notify;

import repository.AuthRepository;

public final class NotifyMeViewModel_Factory {
  public static NotifyMeViewModel newInstance(AuthRepository authRepository) {
    return new NotifyMeViewModel(authRepository);
  }
}
