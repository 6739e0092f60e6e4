/*
 * Declares the single method that injects a CartFragment's members.
 */
package app.cart.ui;

import com.zaldedex.mydeal.features.cart.CartFragment;

public interface CartFragmentInjector {

    void inject(CartFragment instance);
}
