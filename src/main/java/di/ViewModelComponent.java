package di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component's type, as DaggerAppComponent.ViewModelCImpl extends it; the Hilt
 * view-model factory reads its String-keyed view-model map.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
