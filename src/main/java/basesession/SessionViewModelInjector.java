/*
 * Three overloads each hand one sign-in client to a view model through its own setter. Java picks
 * the overload from the argument's declared type at compile time.
 */
package basesession;

import auth.Auth0Client;

import com.zaldedex.module.data.BaseAuthViewModel;
import com.zaldedex.mydeal.account.profile.ProfileViewModel;
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel;

public final class SessionViewModelInjector {
  /**
   * Sets the view model's sign-in client after its factory has built it.
   */
  public static void injectSessionManager(BaseAuthViewModel instance, Auth0Client sessionManager) {
    instance.setAuth0Client(sessionManager);
  }

  /**
   * Same step for the profile view model.
   */
  public static void injectSessionManager(ProfileViewModel instance, Auth0Client sessionManager) {
    instance.setAuth0Client(sessionManager);
  }

  /**
   * Same step for the order confirmation view model.
   */
  public static void injectSessionManager(ConfirmOrderViewModel instance, Auth0Client sessionManager) {
    instance.setAuth0Client(sessionManager);
  }
}
