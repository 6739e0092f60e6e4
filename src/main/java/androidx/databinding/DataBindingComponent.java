package androidx.databinding;

/**
 * The data-binding component interface that the data-binding compiler writes into each app. This
 * app's layouts declare no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
