package di;

import com.zaldedex.mydeal.MyDealApplication;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component's type, as DaggerAppComponent.AppImpl extends it: the Hilt runtime
 * casts the application's component to these entry points, and Hilt_MyDealApplication calls
 * injectMyDealApplication on it.
 */
public abstract class AppComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, SingletonComponent, GeneratedComponent {
  public abstract void injectMyDealApplication(MyDealApplication myDealApplication);
}
