/*
 * Exposes seventeen views of one layout as final fields, among them buttons, a card, a
 * ComposeView, an Epoxy list, a search view and a toolbar. The protected constructor passes the
 * component, root and field count to ViewDataBinding and then stores each view argument in the
 * field of the same name, in declaration order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no binding variables itself; subclasses decide how views reach the constructor.
 */
public abstract class FragmentProductDetailsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomButtonWithLoader loadingButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton negativeButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton positiveButton;
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * A ConstraintLayout Group, which sets visibility on the views it references rather than
     * drawing anything itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final android.widget.ProgressBar progress;
    /**
     * recyclerView is the one field FragmentProductDetailsBindingImpl also configures: it turns off the item
     * animator on bind.
     */
    @NonNull
    public final com.airbnb.epoxy.EpoxyRecyclerView recyclerView;

    /**
     * A plain View, like bottomDivider; only the field name tells the two apart.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final View bottomDivider;

    protected FragmentProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , com.zaldedex.module.common.widget.CustomButtonWithLoader loadingButton
            , com.google.android.material.button.MaterialButton primaryButton
            , androidx.appcompat.widget.AppCompatImageButton backButton
            , com.google.android.material.button.MaterialButton negativeButton
            , com.google.android.material.button.MaterialButton positiveButton
            , com.google.android.material.card.MaterialCardView card
            , androidx.compose.ui.platform.ComposeView composeView
            , android.widget.FrameLayout content
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
            , androidx.constraintlayout.widget.Group group
            , android.widget.ProgressBar progress
            , com.airbnb.epoxy.EpoxyRecyclerView recyclerView
            , View divider
            , androidx.appcompat.widget.SearchView searchView
            , com.google.android.material.appbar.MaterialToolbar toolbar
            , View bottomDivider
    ) {
        // _localFieldCount is how many observable fields the base class tracks.
        // FragmentProductDetailsBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned only after super returns, so any of them read during
        // ViewDataBinding's constructor would still be null.
        this.appBar = appBar;
        this.loadingButton = loadingButton;
        this.primaryButton = primaryButton;
        this.backButton = backButton;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.card = card;
        this.composeView = composeView;
        this.content = content;
        this.coordinator = coordinator;
        this.group = group;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.bottomDivider = bottomDivider;
    }
}
