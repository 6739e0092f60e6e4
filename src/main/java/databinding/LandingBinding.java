package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.zaldedex.mydeal.R;

/** The views of layout activity_landing: the sign-in screens' host, privacy line and loading overlay. */
public class LandingBinding extends AuthScreenBinding {
    @NonNull
    public final AppCompatTextView privacy;
    @NonNull
    public final View loadingView;

    public LandingBinding(DataBindingComponent component, @NonNull View root) {
        super(component, root);
        privacy = root.findViewById(R.id.privacy);
        loadingView = root.findViewById(R.id.loadingView);
    }
}
