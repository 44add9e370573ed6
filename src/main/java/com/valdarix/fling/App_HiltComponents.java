package com.valdarix.fling;

// staged: import com.valdarix.fling.analytics.AnalyticsDep;
// staged: import com.valdarix.fling.di.AppDep;
// staged: import com.valdarix.fling.feature.appreview.AppReviewDialogViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.appreview.AppReviewDialog_GeneratedInjector;
import com.valdarix.fling.feature.appupdate.ui.UpdateDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.audio.AudioDepModule;
// staged: import com.valdarix.fling.feature.audio.AudioOsService_GeneratedInjector;
// staged: import com.valdarix.fling.feature.auth.AuthWarningActionDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.auth.AuthWarningActionViewModel_HiltModules;
import com.valdarix.fling.feature.auth.OfferLogInDialogViewModel_HiltModules;
import com.valdarix.fling.feature.auth.OfferLogInDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.badads.BadAdsDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.badads.BadAdsViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.chat.ui.CharacterFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.chat.ui.ChatFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.chat.ui.ChatInfoUnlockDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.chat.ui.ChatUnlockedDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.chat.ui.ChatsFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.chat.ui.DeleteChatDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.chat.vm.CharacterViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.chat.vm.ChatViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.chat.vm.ChatsControlViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.chat.vm.ChatsViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.discover.ui.AuthorDiscoverInfoFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.discover.ui.DiscoverFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.discover.vm.AuthorDiscoverInfoViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.discover.vm.DiscoverViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.download.MediaDownloadService_GeneratedInjector;
// staged: import com.valdarix.fling.feature.edit_preferences.EditPreferencesFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.edit_preferences.EditPreferencesViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.edit_preferences.PreferenceFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.fervor_onboarding.FervorOnBoardingFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.fervor_onboarding.FervorOnBoardingViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.fervor_onboarding.UnlockPowerFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.gifts.ui.FullGiftReceivedDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.gifts.ui.GiftReceivedDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.gifts.ui.ListenForGiftDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.gifts.ui.NoAdsRewardDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.gifts.ui.RewardsFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.gifts.vm.GiftControlViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.gifts.vm.RewardViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.localization.ChangeLanguageDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.localization.ChangeLanguageViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoarding18plusFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingActivityViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingActivity_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingAuthStart_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingAuth_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingFreeFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingGenderFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingSpicyFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingStartFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnBoardingThemeFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnboardingRecommendationBookFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.on_boarding.OnboardinglRecommendationsFragment_GeneratedInjector;
import com.valdarix.fling.feature.parent_mode.ParentModeActivateDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.parent_mode.ParentModeActivateFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.parent_mode.ParentModeActivateViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordActivity_GeneratedInjector;
// staged: import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallWithBookDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.paywall_with_offers.vm.PaywallWithBookViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.recommendations_after_book.RecommendationAfterBookDialog_GeneratedInjector;
// staged: import com.valdarix.fling.feature.recommendations_after_book.RecommendationAfterBookViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.recommendations_after_book.RecommendationBookFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.recommendations_after_book.RecommendationImageFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.support.SupportFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.support.SupportViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.text_books.MiniBookmarkFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.text_books.MiniBookmarkViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.text_books.TextBookFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.text_books.TextBookViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.wheel.ui.WheelDialogViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.wheel.ui.WheelDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.MainActivityViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.audio.AudioPlaybackViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.audio.AudioPlayerFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.audio.MiniAudioPlayerFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.audio.PlaySpeedDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.audio.PlaylistFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.audio.PlaylistViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.audio.SwitchVoiceDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.audio.SwitchVoiceViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.author.AuthorInfoFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.author.AuthorInfoViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.book.BookJourneyPlaylistDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.book.BookJourneyPlaylistViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.book.BookPageFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.book.BookPageViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.book.BookRootFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.book.BookRootViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.book.BookSoonFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.book.BookSoonViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.book.CrystalRewardDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.book.FullScreenImageDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.book.FullScreenImageViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.book.MyBookViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.book.MyBooksFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.free.FreeBalanceWithAdsForTextFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.free.FreeBalanceWithAdsFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.free.FreeBalanceWithAdsViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.free.NoTimeDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.free.OfflineModeForAdsBottomSheet_GeneratedInjector;
// staged: import com.valdarix.fling.ui.free.PaywallFreeViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.free.RemoveAdsBottomSheet_GeneratedInjector;
// staged: import com.valdarix.fling.ui.free.RemoveAdsDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.free.TimeLimitForAdsBottomSheet_GeneratedInjector;
// staged: import com.valdarix.fling.ui.free.WatchAdForDownloadFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.home.CategoryBooksFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.home.CategoryBooksViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.home.HomeFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.home.HomeViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.profile.ClearCacheDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.profile.ClearCacheViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.profile.DebugViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.profile.ProfileFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.profile.ProfileViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.review.ReviewDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.review.ReviewFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.review.ReviewViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.review.RewardedReviewViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.search.SearchMainFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.search.SearchMainViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.series.FlingSeriesFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.series.FlingSeriesViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.soon.SoonFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.soon.SoonViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.splash.SplashRecommendationsDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.splash.SplashRecommendationsViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.store.AdsForCrystalDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.store.AdsForCrystalViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.store.CrystalRecievedDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.store.GiftPageFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.store.GiftPageViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.store.GiftsFragment_GeneratedInjector;
// staged: import com.valdarix.fling.ui.store.GiftsViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.store.InviteFriendDialog_GeneratedInjector;
// staged: import com.valdarix.fling.ui.store.InviteFriendViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.store.video_paywall.PremiumVideoPage_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the whole component tree as nested types. The tree runs from SingletonC to
 * ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from
 * ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. A child component
 * sees every binding of its ancestors but none of its siblings. So a type bound in ActivityC can
 * be injected into a fragment or view, but never into a ViewModel or a service.
 */
public final class App_HiltComponents {
  /**
   * The class is only a namespace for the nested components, so it is never instantiated.
   */
  private App_HiltComponents() {
  }

  /**
   * Innermost component, for views that are attached to a fragment. It declares no modules, so it
   * supplies only bindings inherited from FragmentC and its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Reached through the FragmentGetContextFix-independent builder entry point on FragmentC, via
     * the binding in ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One component per fragment instance. Every fragment or dialog that takes field injection needs
   * its injector interface in this list. Each interface adds an inject method overloaded on that
   * fragment's type. If one is dropped here, the fragment's own injection call has no matching
   * method and the build fails. The two entry points at the end give fragments their default
   * ViewModel factory and a way to build ViewWithFragmentC for their views.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public static abstract class FragmentC implements /* staged: AppReviewDialog_GeneratedInjector, */UpdateDialog_GeneratedInjector, /* staged: AuthWarningActionDialog_GeneratedInjector, */OfferLogInDialog_GeneratedInjector, /* staged: BadAdsDialog_GeneratedInjector, *//* staged: CharacterFragment_GeneratedInjector, *//* staged: ChatFragment_GeneratedInjector, *//* staged: ChatInfoUnlockDialog_GeneratedInjector, *//* staged: ChatUnlockedDialog_GeneratedInjector, *//* staged: ChatsFragment_GeneratedInjector, *//* staged: DeleteChatDialog_GeneratedInjector, *//* staged: AuthorDiscoverInfoFragment_GeneratedInjector, *//* staged: DiscoverFragment_GeneratedInjector, *//* staged: EditPreferencesFragment_GeneratedInjector, *//* staged: PreferenceFragment_GeneratedInjector, *//* staged: FervorOnBoardingFragment_GeneratedInjector, *//* staged: UnlockPowerFragment_GeneratedInjector, *//* staged: FullGiftReceivedDialog_GeneratedInjector, *//* staged: GiftReceivedDialog_GeneratedInjector, *//* staged: ListenForGiftDialog_GeneratedInjector, *//* staged: NoAdsRewardDialog_GeneratedInjector, *//* staged: RewardsFragment_GeneratedInjector, *//* staged: ChangeLanguageDialog_GeneratedInjector, *//* staged: OnBoarding18plusFragment_GeneratedInjector, *//* staged: OnBoardingAuthStart_GeneratedInjector, *//* staged: OnBoardingAuth_GeneratedInjector, *//* staged: OnBoardingFreeFragment_GeneratedInjector, *//* staged: OnBoardingGenderFragment_GeneratedInjector, *//* staged: OnBoardingSpicyFragment_GeneratedInjector, *//* staged: OnBoardingStartFragment_GeneratedInjector, *//* staged: OnBoardingThemeFragment_GeneratedInjector, *//* staged: OnboardingRecommendationBookFragment_GeneratedInjector, *//* staged: OnboardinglRecommendationsFragment_GeneratedInjector, */ParentModeActivateDialog_GeneratedInjector, /* staged: ParentModeActivateFragment_GeneratedInjector, *//* staged: ParentModeEnterPasswordDialog_GeneratedInjector, *//* staged: ParentModeEnterPasswordFragment_GeneratedInjector, *//* staged: PaywallFragment_GeneratedInjector, *//* staged: PaywallWithBookDialog_GeneratedInjector, *//* staged: RecommendationAfterBookDialog_GeneratedInjector, *//* staged: RecommendationBookFragment_GeneratedInjector, *//* staged: RecommendationImageFragment_GeneratedInjector, *//* staged: SupportFragment_GeneratedInjector, *//* staged: MiniBookmarkFragment_GeneratedInjector, *//* staged: TextBookFragment_GeneratedInjector, *//* staged: WheelDialog_GeneratedInjector, *//* staged: AudioPlayerFragment_GeneratedInjector, *//* staged: MiniAudioPlayerFragment_GeneratedInjector, *//* staged: PlaySpeedDialog_GeneratedInjector, *//* staged: PlaylistFragment_GeneratedInjector, *//* staged: SwitchVoiceDialog_GeneratedInjector, *//* staged: AuthorInfoFragment_GeneratedInjector, *//* staged: BookJourneyPlaylistDialog_GeneratedInjector, *//* staged: BookPageFragment_GeneratedInjector, *//* staged: BookRootFragment_GeneratedInjector, *//* staged: BookSoonFragment_GeneratedInjector, *//* staged: CrystalRewardDialog_GeneratedInjector, *//* staged: FullScreenImageDialog_GeneratedInjector, *//* staged: MyBooksFragment_GeneratedInjector, *//* staged: FreeBalanceWithAdsForTextFragment_GeneratedInjector, *//* staged: FreeBalanceWithAdsFragment_GeneratedInjector, *//* staged: NoTimeDialog_GeneratedInjector, *//* staged: OfflineModeForAdsBottomSheet_GeneratedInjector, *//* staged: RemoveAdsBottomSheet_GeneratedInjector, *//* staged: RemoveAdsDialog_GeneratedInjector, *//* staged: TimeLimitForAdsBottomSheet_GeneratedInjector, *//* staged: WatchAdForDownloadFragment_GeneratedInjector, *//* staged: CategoryBooksFragment_GeneratedInjector, *//* staged: HomeFragment_GeneratedInjector, *//* staged: ClearCacheDialog_GeneratedInjector, *//* staged: ProfileFragment_GeneratedInjector, *//* staged: ReviewDialog_GeneratedInjector, *//* staged: ReviewFragment_GeneratedInjector, *//* staged: SearchMainFragment_GeneratedInjector, *//* staged: FlingSeriesFragment_GeneratedInjector, *//* staged: SoonFragment_GeneratedInjector, *//* staged: SplashRecommendationsDialog_GeneratedInjector, *//* staged: AdsForCrystalDialog_GeneratedInjector, *//* staged: CrystalRecievedDialog_GeneratedInjector, *//* staged: GiftPageFragment_GeneratedInjector, *//* staged: GiftsFragment_GeneratedInjector, *//* staged: InviteFriendDialog_GeneratedInjector, *//* staged: PremiumVideoPage_GeneratedInjector, */FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Created per fragment by FragmentComponentManager through ActivityC's
    // FragmentComponentBuilderEntryPoint. That is why the FragmentCBuilderModule is installed on
    // ActivityC and not on this class.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached directly to an activity. It has no modules of its own, so it only
   * sees bindings from ActivityC upward, not fragment bindings.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder in ViewCBuilderModule and obtained through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the per-ViewModel binds modules. Each one contributes a provider to the ViewModel map,
   * keyed by class, that HiltViewModelFactory reads. Every ViewModel listed here must also have
   * its KeyModule on ActivityRetainedC. The key set decides whether the factory routes a class
   * through Hilt, and the map supplies the instance. With the key alone, Hilt claims the class but
   * finds no provider for it. With the provider alone, the factory never asks Hilt and falls back
   * to the default factory. The HiltViewModelFactory module declares the map the binds modules
   * contribute to. The order of the list has no effect.
   */
  @Subcomponent(modules = {
      // staged: AdsForCrystalViewModel_HiltModules.BindsModule.class,
      // staged: AppReviewDialogViewModel_HiltModules.BindsModule.class,
      // staged: AudioPlaybackViewModel_HiltModules.BindsModule.class,
      // staged: AuthWarningActionViewModel_HiltModules.BindsModule.class,
      // staged: AuthorDiscoverInfoViewModel_HiltModules.BindsModule.class,
      // staged: AuthorInfoViewModel_HiltModules.BindsModule.class,
      // staged: BadAdsViewModel_HiltModules.BindsModule.class,
      // staged: BookJourneyPlaylistViewModel_HiltModules.BindsModule.class,
      // staged: BookPageViewModel_HiltModules.BindsModule.class,
      // staged: BookRootViewModel_HiltModules.BindsModule.class,
      // staged: BookSoonViewModel_HiltModules.BindsModule.class,
      // staged: CategoryBooksViewModel_HiltModules.BindsModule.class,
      // staged: ChangeLanguageViewModel_HiltModules.BindsModule.class,
      // staged: CharacterViewModel_HiltModules.BindsModule.class,
      // staged: ChatViewModel_HiltModules.BindsModule.class,
      // staged: ChatsControlViewModel_HiltModules.BindsModule.class,
      // staged: ChatsViewModel_HiltModules.BindsModule.class,
      // staged: ClearCacheViewModel_HiltModules.BindsModule.class,
      // staged: DebugViewModel_HiltModules.BindsModule.class,
      // staged: DiscoverViewModel_HiltModules.BindsModule.class,
      // staged: EditPreferencesViewModel_HiltModules.BindsModule.class,
      // staged: FervorOnBoardingViewModel_HiltModules.BindsModule.class,
      // staged: FlingSeriesViewModel_HiltModules.BindsModule.class,
      // staged: FreeBalanceWithAdsViewModel_HiltModules.BindsModule.class,
      // staged: FullScreenImageViewModel_HiltModules.BindsModule.class,
      // staged: GiftControlViewModel_HiltModules.BindsModule.class,
      // staged: GiftPageViewModel_HiltModules.BindsModule.class,
      // staged: GiftsViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      // staged: HomeViewModel_HiltModules.BindsModule.class,
      // staged: InviteFriendViewModel_HiltModules.BindsModule.class,
      // staged: MainActivityViewModel_HiltModules.BindsModule.class,
      // staged: MiniBookmarkViewModel_HiltModules.BindsModule.class,
      // staged: MyBookViewModel_HiltModules.BindsModule.class,
      OfferLogInDialogViewModel_HiltModules.BindsModule.class,
      // staged: OnBoardingActivityViewModel_HiltModules.BindsModule.class,
      // staged: ParentModeActivateViewModel_HiltModules.BindsModule.class,
      // staged: ParentModeEnterPasswordViewModel_HiltModules.BindsModule.class,
      // staged: PaywallFreeViewModel_HiltModules.BindsModule.class,
      // staged: PaywallWithBookViewModel_HiltModules.BindsModule.class,
      // staged: PlaylistViewModel_HiltModules.BindsModule.class,
      // staged: ProfileViewModel_HiltModules.BindsModule.class,
      // staged: RecommendationAfterBookViewModel_HiltModules.BindsModule.class,
      // staged: ReviewViewModel_HiltModules.BindsModule.class,
      // staged: RewardViewModel_HiltModules.BindsModule.class,
      // staged: RewardedReviewViewModel_HiltModules.BindsModule.class,
      // staged: SearchMainViewModel_HiltModules.BindsModule.class,
      // staged: SoonViewModel_HiltModules.BindsModule.class,
      // staged: SplashRecommendationsViewModel_HiltModules.BindsModule.class,
      // staged: SupportViewModel_HiltModules.BindsModule.class,
      // staged: SwitchVoiceViewModel_HiltModules.BindsModule.class,
      // staged: TextBookViewModel_HiltModules.BindsModule.class,
      // staged: WheelDialogViewModel_HiltModules.BindsModule.class,
  })
  @ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // A fresh ViewModelC is built for each ViewModel creation. Its parent is ActivityRetainedC, so
    // ViewModels can use retained-scoped and singleton bindings, but nothing tied to an Activity
    // or Fragment instance. This keeps a ViewModel from holding an object that a configuration
    // change destroys.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One component per activity instance. FragmentCBuilderModule and ViewCBuilderModule make
   * FragmentC and ViewC its children. HiltWrapper_ActivityModule supplies the activity itself as a
   * binding. The DefaultViewModelFactories module feeds the activity-level default ViewModel
   * factory.
   */
  @Subcomponent(modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  })
  @ActivityScoped
  public static abstract class ActivityC implements /* staged: MainActivity_GeneratedInjector, *//* staged: OnBoardingActivity_GeneratedInjector, *//* staged: ParentModeEnterPasswordActivity_GeneratedInjector, */ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // The three activity injector interfaces give overloaded inject methods for those activities.
    // An activity that needs injection must appear in the implements list above. The creator entry
    // point lets the activity build HiltViewModelFactory from the retained key set and the
    // ViewModelC builder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives a single activity instance across configuration changes, so it is the parent of both
   * ActivityC and ViewModelC. The ViewModel KeyModules belong here rather than in ViewModelC
   * because the factory reads the key set before any ViewModelC exists. ViewModelCBuilderModule is
   * installed here for the same reason. The lifecycle module supplies the
   * ActivityRetainedLifecycle, and the entry point below exposes it so the retained lifecycle can
   * be cleared when the activity finishes for good.
   */
  @Subcomponent(modules = {
      // staged: AdsForCrystalViewModel_HiltModules.KeyModule.class,
      // staged: AppReviewDialogViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      // staged: AudioPlaybackViewModel_HiltModules.KeyModule.class,
      // staged: AuthWarningActionViewModel_HiltModules.KeyModule.class,
      // staged: AuthorDiscoverInfoViewModel_HiltModules.KeyModule.class,
      // staged: AuthorInfoViewModel_HiltModules.KeyModule.class,
      // staged: BadAdsViewModel_HiltModules.KeyModule.class,
      // staged: BookJourneyPlaylistViewModel_HiltModules.KeyModule.class,
      // staged: BookPageViewModel_HiltModules.KeyModule.class,
      // staged: BookRootViewModel_HiltModules.KeyModule.class,
      // staged: BookSoonViewModel_HiltModules.KeyModule.class,
      // staged: CategoryBooksViewModel_HiltModules.KeyModule.class,
      // staged: ChangeLanguageViewModel_HiltModules.KeyModule.class,
      // staged: CharacterViewModel_HiltModules.KeyModule.class,
      // staged: ChatViewModel_HiltModules.KeyModule.class,
      // staged: ChatsControlViewModel_HiltModules.KeyModule.class,
      // staged: ChatsViewModel_HiltModules.KeyModule.class,
      // staged: ClearCacheViewModel_HiltModules.KeyModule.class,
      // staged: DebugViewModel_HiltModules.KeyModule.class,
      // staged: DiscoverViewModel_HiltModules.KeyModule.class,
      // staged: EditPreferencesViewModel_HiltModules.KeyModule.class,
      // staged: FervorOnBoardingViewModel_HiltModules.KeyModule.class,
      // staged: FlingSeriesViewModel_HiltModules.KeyModule.class,
      // staged: FreeBalanceWithAdsViewModel_HiltModules.KeyModule.class,
      // staged: FullScreenImageViewModel_HiltModules.KeyModule.class,
      // staged: GiftControlViewModel_HiltModules.KeyModule.class,
      // staged: GiftPageViewModel_HiltModules.KeyModule.class,
      // staged: GiftsViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      // staged: HomeViewModel_HiltModules.KeyModule.class,
      // staged: InviteFriendViewModel_HiltModules.KeyModule.class,
      // staged: MainActivityViewModel_HiltModules.KeyModule.class,
      // staged: MiniBookmarkViewModel_HiltModules.KeyModule.class,
      // staged: MyBookViewModel_HiltModules.KeyModule.class,
      OfferLogInDialogViewModel_HiltModules.KeyModule.class,
      // staged: OnBoardingActivityViewModel_HiltModules.KeyModule.class,
      // staged: ParentModeActivateViewModel_HiltModules.KeyModule.class,
      // staged: ParentModeEnterPasswordViewModel_HiltModules.KeyModule.class,
      // staged: PaywallFreeViewModel_HiltModules.KeyModule.class,
      // staged: PaywallWithBookViewModel_HiltModules.KeyModule.class,
      // staged: PlaylistViewModel_HiltModules.KeyModule.class,
      // staged: ProfileViewModel_HiltModules.KeyModule.class,
      // staged: RecommendationAfterBookViewModel_HiltModules.KeyModule.class,
      // staged: ReviewViewModel_HiltModules.KeyModule.class,
      // staged: RewardViewModel_HiltModules.KeyModule.class,
      // staged: RewardedReviewViewModel_HiltModules.KeyModule.class,
      // staged: SearchMainViewModel_HiltModules.KeyModule.class,
      // staged: SoonViewModel_HiltModules.KeyModule.class,
      // staged: SplashRecommendationsViewModel_HiltModules.KeyModule.class,
      // staged: SupportViewModel_HiltModules.KeyModule.class,
      // staged: SwitchVoiceViewModel_HiltModules.KeyModule.class,
      // staged: TextBookViewModel_HiltModules.KeyModule.class,
      // staged: WheelDialogViewModel_HiltModules.KeyModule.class,
  })
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Obtained from SingletonC through the ActivityRetainedComponentBuilderEntryPoint and the
    // binding in ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One component per service instance, a direct child of SingletonC. It has no modules, so the
   * two services can inject only application-wide bindings. Activity, fragment and ViewModel
   * bindings are out of reach here.
   */
  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements /* staged: AudioOsService_GeneratedInjector, *//* staged: MediaDownloadService_GeneratedInjector, */ServiceComponent, GeneratedComponent {
    /**
     * Reached through SingletonC's ServiceComponentBuilderEntryPoint, via ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(modules = {
      // staged: AnalyticsDep.class,
      // staged: AppDep.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      ApplicationContextModule.class,
      // staged: AudioDepModule.class,
      FirebaseDep.class,
      FreeRegularModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
  })
  @Singleton
  public static abstract class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Attaches ViewWithFragmentC as a child of whichever component installs this module, which is
   * FragmentC. It also exposes its builder under the Hilt builder type.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets ViewComponentManager ask for the generic ViewWithFragmentComponentBuilder without
     * knowing this concrete Builder type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(subcomponents = App_HiltComponents.FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC's builder as FragmentComponentBuilder, the type FragmentComponentManager
     * requests through the entry point.
     */
    @Binds
    FragmentComponentBuilder bind(
        FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, which makes ViewC a child of the activity component.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Exposes ViewC's builder under the generic ViewComponentBuilder type used by
     * ViewComponentManager.
     */
    @Binds
    ViewComponentBuilder bind(
        ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so a ViewModelC always sits below the retained component and
   * never below a single activity.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory requests the generic ViewModelComponentBuilder. This binding routes
     * that request to ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(
        ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, which makes ActivityC a child of the retained component. An
   * activity therefore sees retained bindings, but a ViewModel never sees the activity's bindings.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager requests the generic ActivityComponentBuilder through
     * ActivityRetainedC's entry point. This binding supplies it.
     */
    @Binds
    ActivityComponentBuilder bind(
        ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the retained builder under the generic type requested through SingletonC's
     * ActivityRetainedComponentBuilderEntryPoint.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, which makes ServiceC a direct child of the root.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager requests the generic ServiceComponentBuilder through SingletonC's
     * entry point. This binding supplies it.
     */
    @Binds
    ServiceComponentBuilder bind(
        ServiceC.Builder builder);
  }
}
