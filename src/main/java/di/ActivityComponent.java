package di;

import com.zaldedex.mydeal.account.AccountWebViewActivityInjector;
import com.zaldedex.mydeal.account.about.AboutActivityGeneratedInjector;
import com.zaldedex.mydeal.account.myaccount.MyAccountActivityGeneratedInjector;
import com.zaldedex.mydeal.account.security.SecurityActivityInjector;
import com.zaldedex.mydeal.features.common.MyDealWebViewActivityInjector;
import com.zaldedex.mydeal.features.edr.campaign.EdrCampaignActivityInjector;
import com.zaldedex.mydeal.features.main.MainActivityInjector;
import com.zaldedex.mydeal.features.onboarding.OnboardingActivityInjector;
import com.zaldedex.mydeal.features.splash.SplashActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component's type, as DaggerAppComponent.ActivityCImpl extends it: each activity's
 * Hilt base casts its component to its injector interface.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent,
    MainActivityInjector, OnboardingActivityInjector, MyDealWebViewActivityInjector,
    MyAccountActivityGeneratedInjector, EdrCampaignActivityInjector, AccountWebViewActivityInjector,
    com.zaldedex.mydeal.features.auth.landing.LandingActivityInjector,
    com.zaldedex.mydeal.features.cart.webview.CartWebViewActivityInjector,
    com.zaldedex.mydeal.features.productdetails.webview.ProductDetailsWebViewActivityInjector,
    com.zaldedex.mydeal.account.mypurchases.MyPurchasesWebViewActivityInjector,
    com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesNativeWebViewActivityInjector,
    com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesReviewWebViewActivityInjector,
    SplashActivityInjector, SecurityActivityInjector, AboutActivityGeneratedInjector {
}
