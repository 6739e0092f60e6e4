/*
 * Holds typed references to five views of one layout: a bottom navigation bar, a content layout, a
 * fragment container, a bottom layout and a loading view. A subclass supplies the views; the
 * constructor passes the root and field count to ViewDataBinding and stores each view in a public
 * final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNav;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHost;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    /**
     * Typed only as View, so callers can change its visibility but need a cast for anything
     * subclass-specific.
     */
    @NonNull
    public final View loadingView;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.bottomnavigation.BottomNavigationView bottomNav
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.fragment.app.FragmentContainerView navHost
            , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
            , View loadingView
    ) {
        // _localFieldCount counts the observable fields the base class tracks.
        // ActivityMainBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once here, after super() has run.
        this.bottomNav = bottomNav;
        this.contentLayout = contentLayout;
        this.navHost = navHost;
        this.bottomLayout = bottomLayout;
        this.loadingView = loadingView;
    }
}
