package confirmorder;

import app.edr2.EdrDelegate;
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment;

public final class ConfirmOrderFragmentInjector {
  /**
   * Sets the factory the fragment builds its EDR-linking delegate with.
   */
  public static void injectEdrDelegateFactory(ConfirmOrderFragment instance, EdrDelegate edrDelegateFactory) {
    instance.edrDelegateFactory = edrDelegateFactory;
  }
}
