/*
 * Holds the included social sign-in layout's root and its three buttons, which are looked up under
 * that root once at construction. It is a plain holder, not a ViewDataBinding, so it runs no
 * bindings.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.zaldedex.mydeal.R;

/** The included layout_social_media_button: the Apple, Facebook and Google sign-in buttons. */
public class SocialMediaButtonBinding {
    @NonNull
    public final View root;
    @NonNull
    public final MaterialButton btnApple;
    @NonNull
    public final MaterialButton btnFacebook;
    @NonNull
    public final MaterialButton btnGoogle;

    public SocialMediaButtonBinding(@NonNull View root) {
        this.root = root;
        btnApple = root.findViewById(R.id.btnApple);
        btnFacebook = root.findViewById(R.id.btnFacebook);
        btnGoogle = root.findViewById(R.id.btnGoogle);
    }
}
