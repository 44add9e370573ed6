/*
 * Declares the app's Dagger/Hilt component tree: one root SingletonC and seven nested
 * subcomponents, each tied to an Android lifetime by its scope annotation. A parent is linked to a
 * child in one way only. The parent lists a small builder module whose subcomponents attribute
 * names the child, that module's @Binds exposes the child's Builder under Hilt's builder
 * interface, and the parent hands that builder out through an entry point interface it implements.
 * Following those modules gives SingletonC → ActivityRetainedC → ActivityC → FragmentC →
 * ViewWithFragmentC, with ViewC under ActivityC, ViewModelC under ActivityRetainedC and ServiceC
 * under SingletonC. A class becomes injectable from a component when its injector interface is
 * listed among the interfaces that component implements.
 */
package com.valdarix.fling;

import com.valdarix.fling.analytics.AnalyticsDep;
import com.valdarix.fling.di.AppDep;
import com.valdarix.fling.feature.appreview.AppReviewDialogViewModel_HiltModules;
import com.valdarix.fling.feature.appreview.AppReviewDialog_GeneratedInjector;
import com.valdarix.fling.feature.appupdate.ui.UpdateDialog_GeneratedInjector;
import com.valdarix.fling.feature.audio.AudioDepModule;
import com.valdarix.fling.feature.audio.AudioOsService_GeneratedInjector;
import com.valdarix.fling.feature.auth.AuthWarningActionDialog_GeneratedInjector;
import com.valdarix.fling.feature.auth.AuthWarningActionViewModel_HiltModules;
import com.valdarix.fling.feature.auth.OfferLogInDialogViewModel_HiltModules;
import com.valdarix.fling.feature.auth.OfferLogInDialog_GeneratedInjector;
import com.valdarix.fling.feature.badads.BadAdsDialog_GeneratedInjector;
import com.valdarix.fling.feature.badads.BadAdsViewModel_HiltModules;
import com.valdarix.fling.feature.chat.ui.CharacterFragment_GeneratedInjector;
import com.valdarix.fling.feature.chat.ui.ChatFragment_GeneratedInjector;
import com.valdarix.fling.feature.chat.ui.ChatInfoUnlockDialog_GeneratedInjector;
import com.valdarix.fling.feature.chat.ui.ChatUnlockedDialog_GeneratedInjector;
import com.valdarix.fling.feature.chat.ui.ChatsFragment_GeneratedInjector;
import com.valdarix.fling.feature.chat.ui.DeleteChatDialog_GeneratedInjector;
import com.valdarix.fling.feature.chat.vm.CharacterViewModel_HiltModules;
import com.valdarix.fling.feature.chat.vm.ChatViewModel_HiltModules;
import com.valdarix.fling.feature.chat.vm.ChatsControlViewModel_HiltModules;
import com.valdarix.fling.feature.chat.vm.ChatsViewModel_HiltModules;
import com.valdarix.fling.feature.discover.ui.AuthorDiscoverInfoFragment_GeneratedInjector;
import com.valdarix.fling.feature.discover.ui.DiscoverFragment_GeneratedInjector;
import com.valdarix.fling.feature.discover.vm.AuthorDiscoverInfoViewModel_HiltModules;
import com.valdarix.fling.feature.discover.vm.DiscoverViewModel_HiltModules;
import com.valdarix.fling.feature.download.MediaDownloadService_GeneratedInjector;
import com.valdarix.fling.feature.edit_preferences.EditPreferencesFragment_GeneratedInjector;
import com.valdarix.fling.feature.edit_preferences.EditPreferencesViewModel_HiltModules;
import com.valdarix.fling.feature.edit_preferences.PreferenceFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.fervor_onboarding.FervorOnBoardingFragment_GeneratedInjector;
// staged: import com.valdarix.fling.feature.fervor_onboarding.FervorOnBoardingViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.fervor_onboarding.UnlockPowerFragment_GeneratedInjector;
import com.valdarix.fling.feature.gifts.ui.FullGiftReceivedDialog_GeneratedInjector;
import com.valdarix.fling.feature.gifts.ui.GiftReceivedDialog_GeneratedInjector;
import com.valdarix.fling.feature.gifts.ui.ListenForGiftDialog_GeneratedInjector;
import com.valdarix.fling.feature.gifts.ui.NoAdsRewardDialog_GeneratedInjector;
import com.valdarix.fling.feature.gifts.ui.RewardsFragment_GeneratedInjector;
import com.valdarix.fling.feature.gifts.vm.GiftControlViewModel_HiltModules;
import com.valdarix.fling.feature.gifts.vm.RewardViewModel_HiltModules;
import com.valdarix.fling.feature.localization.ChangeLanguageDialog_GeneratedInjector;
import com.valdarix.fling.feature.localization.ChangeLanguageViewModel_HiltModules;
import com.valdarix.fling.feature.on_boarding.OnBoarding18plusFragment_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnBoardingActivityViewModel_HiltModules;
import com.valdarix.fling.feature.on_boarding.OnBoardingActivity_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnBoardingAuthStart_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnBoardingAuth_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnBoardingFreeFragment_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnBoardingGenderFragment_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnBoardingSpicyFragment_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnBoardingStartFragment_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnBoardingThemeFragment_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnboardingRecommendationBookFragment_GeneratedInjector;
import com.valdarix.fling.feature.on_boarding.OnboardinglRecommendationsFragment_GeneratedInjector;
import com.valdarix.fling.feature.parent_mode.ParentModeActivateDialog_GeneratedInjector;
import com.valdarix.fling.feature.parent_mode.ParentModeActivateFragment_GeneratedInjector;
import com.valdarix.fling.feature.parent_mode.ParentModeActivateViewModel_HiltModules;
import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordActivity_GeneratedInjector;
import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordDialog_GeneratedInjector;
import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordFragment_GeneratedInjector;
import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordViewModel_HiltModules;
// staged: import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallFragment_GeneratedInjector;
import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallWithBookDialog_GeneratedInjector;
import com.valdarix.fling.feature.paywall_with_offers.vm.PaywallWithBookViewModel_HiltModules;
import com.valdarix.fling.feature.recommendations_after_book.RecommendationAfterBookDialog_GeneratedInjector;
import com.valdarix.fling.feature.recommendations_after_book.RecommendationAfterBookViewModel_HiltModules;
import com.valdarix.fling.feature.recommendations_after_book.RecommendationBookFragment_GeneratedInjector;
import com.valdarix.fling.feature.recommendations_after_book.RecommendationImageFragment_GeneratedInjector;
import com.valdarix.fling.feature.support.SupportFragment_GeneratedInjector;
import com.valdarix.fling.feature.support.SupportViewModel_HiltModules;
import com.valdarix.fling.feature.text_books.MiniBookmarkFragment_GeneratedInjector;
import com.valdarix.fling.feature.text_books.MiniBookmarkViewModel_HiltModules;
import com.valdarix.fling.feature.text_books.TextBookFragment_GeneratedInjector;
import com.valdarix.fling.feature.text_books.TextBookViewModel_HiltModules;
import com.valdarix.fling.feature.wheel.ui.WheelDialogViewModel_HiltModules;
import com.valdarix.fling.feature.wheel.ui.WheelDialog_GeneratedInjector;
import com.valdarix.fling.ui.MainActivityViewModel_HiltModules;
import com.valdarix.fling.ui.audio.AudioPlaybackViewModel_HiltModules;
import com.valdarix.fling.ui.audio.AudioPlayerFragment_GeneratedInjector;
import com.valdarix.fling.ui.audio.MiniAudioPlayerFragment_GeneratedInjector;
import com.valdarix.fling.ui.audio.PlaySpeedDialog_GeneratedInjector;
import com.valdarix.fling.ui.audio.PlaylistFragment_GeneratedInjector;
import com.valdarix.fling.ui.audio.PlaylistViewModel_HiltModules;
import com.valdarix.fling.ui.audio.SwitchVoiceDialog_GeneratedInjector;
import com.valdarix.fling.ui.audio.SwitchVoiceViewModel_HiltModules;
import com.valdarix.fling.ui.author.AuthorInfoFragment_GeneratedInjector;
import com.valdarix.fling.ui.author.AuthorInfoViewModel_HiltModules;
import com.valdarix.fling.ui.book.BookJourneyPlaylistDialog_GeneratedInjector;
import com.valdarix.fling.ui.book.BookJourneyPlaylistViewModel_HiltModules;
import com.valdarix.fling.ui.book.BookPageFragment_GeneratedInjector;
import com.valdarix.fling.ui.book.BookPageViewModel_HiltModules;
import com.valdarix.fling.ui.book.BookRootFragment_GeneratedInjector;
import com.valdarix.fling.ui.book.BookRootViewModel_HiltModules;
import com.valdarix.fling.ui.book.BookSoonFragment_GeneratedInjector;
import com.valdarix.fling.ui.book.BookSoonViewModel_HiltModules;
import com.valdarix.fling.ui.book.CrystalRewardDialog_GeneratedInjector;
import com.valdarix.fling.ui.book.FullScreenImageDialog_GeneratedInjector;
import com.valdarix.fling.ui.book.FullScreenImageViewModel_HiltModules;
import com.valdarix.fling.ui.book.MyBookViewModel_HiltModules;
import com.valdarix.fling.ui.book.MyBooksFragment_GeneratedInjector;
import com.valdarix.fling.ui.free.FreeBalanceWithAdsForTextFragment_GeneratedInjector;
import com.valdarix.fling.ui.free.FreeBalanceWithAdsFragment_GeneratedInjector;
import com.valdarix.fling.ui.free.FreeBalanceWithAdsViewModel_HiltModules;
import com.valdarix.fling.ui.free.NoTimeDialog_GeneratedInjector;
import com.valdarix.fling.ui.free.OfflineModeForAdsBottomSheet_GeneratedInjector;
import com.valdarix.fling.ui.free.PaywallFreeViewModel_HiltModules;
import com.valdarix.fling.ui.free.RemoveAdsBottomSheet_GeneratedInjector;
import com.valdarix.fling.ui.free.RemoveAdsDialog_GeneratedInjector;
import com.valdarix.fling.ui.free.TimeLimitForAdsBottomSheet_GeneratedInjector;
import com.valdarix.fling.ui.free.WatchAdForDownloadFragment_GeneratedInjector;
import com.valdarix.fling.ui.home.CategoryBooksFragment_GeneratedInjector;
import com.valdarix.fling.ui.home.CategoryBooksViewModel_HiltModules;
import com.valdarix.fling.ui.home.HomeFragment_GeneratedInjector;
import com.valdarix.fling.ui.home.HomeViewModel_HiltModules;
import com.valdarix.fling.ui.profile.ClearCacheDialog_GeneratedInjector;
import com.valdarix.fling.ui.profile.ClearCacheViewModel_HiltModules;
import com.valdarix.fling.ui.profile.DebugViewModel_HiltModules;
import com.valdarix.fling.ui.profile.ProfileFragment_GeneratedInjector;
import com.valdarix.fling.ui.profile.ProfileViewModel_HiltModules;
import com.valdarix.fling.ui.review.ReviewDialog_GeneratedInjector;
import com.valdarix.fling.ui.review.ReviewFragment_GeneratedInjector;
import com.valdarix.fling.ui.review.ReviewViewModel_HiltModules;
import com.valdarix.fling.ui.review.RewardedReviewViewModel_HiltModules;
import com.valdarix.fling.ui.search.SearchMainFragment_GeneratedInjector;
import com.valdarix.fling.ui.search.SearchMainViewModel_HiltModules;
import com.valdarix.fling.ui.series.FlingSeriesFragment_GeneratedInjector;
import com.valdarix.fling.ui.series.FlingSeriesViewModel_HiltModules;
import com.valdarix.fling.ui.soon.SoonFragment_GeneratedInjector;
import com.valdarix.fling.ui.soon.SoonViewModel_HiltModules;
import com.valdarix.fling.ui.splash.SplashRecommendationsDialog_GeneratedInjector;
import com.valdarix.fling.ui.splash.SplashRecommendationsViewModel_HiltModules;
import com.valdarix.fling.ui.store.AdsForCrystalDialog_GeneratedInjector;
import com.valdarix.fling.ui.store.AdsForCrystalViewModel_HiltModules;
import com.valdarix.fling.ui.store.CrystalRecievedDialog_GeneratedInjector;
import com.valdarix.fling.ui.store.GiftPageFragment_GeneratedInjector;
import com.valdarix.fling.ui.store.GiftPageViewModel_HiltModules;
import com.valdarix.fling.ui.store.GiftsFragment_GeneratedInjector;
import com.valdarix.fling.ui.store.StorePageFragment_GeneratedInjector;
import com.valdarix.fling.ui.store.StorePageViewModel_HiltModules;
// staged: import com.valdarix.fling.ui.store.GiftsViewModel_HiltModules;
import com.valdarix.fling.ui.store.InviteFriendDialog_GeneratedInjector;
import com.valdarix.fling.ui.store.InviteFriendViewModel_HiltModules;
import com.valdarix.fling.ui.store.video_paywall.PremiumVideoPage_GeneratedInjector;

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
 * Holds nothing but static nested component and module types, which Dagger reads by their
 * qualified names, such as App_HiltComponents.ActivityC. It has no fields, so no state lives at
 * this level.
 */
public final class App_HiltComponents {
  /**
   * Private and empty so the holder itself can never be instantiated; every member is static and
   * is reached through the class name.
   */
  private App_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Declares no methods of its own, so every input it accepts comes from
     * ViewWithFragmentComponentBuilder. ViewWithFragmentCBuilderModule binds it to that interface
     * type, which is the type FragmentC hands out through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Implementing each *_GeneratedInjector interface folds that interface's members into this
   * component, so the fragments, dialogs and bottom sheets listed here are injected from FragmentC
   * with fragment-, activity-, retained- and singleton-level bindings in reach. Making a new
   * fragment injectable means adding its injector interface to this list. Java rejects a class
   * that names the same interface twice, so a duplicated entry fails at build time. The only
   * module here, ViewWithFragmentCBuilderModule, makes FragmentC the parent of ViewWithFragmentC.
   * DefaultViewModelFactories.FragmentEntryPoint gives fragments their view model factory from
   * this component.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public static abstract class FragmentC implements AppReviewDialog_GeneratedInjector, UpdateDialog_GeneratedInjector, AuthWarningActionDialog_GeneratedInjector, OfferLogInDialog_GeneratedInjector, BadAdsDialog_GeneratedInjector, CharacterFragment_GeneratedInjector, ChatFragment_GeneratedInjector, ChatInfoUnlockDialog_GeneratedInjector, ChatUnlockedDialog_GeneratedInjector, ChatsFragment_GeneratedInjector, DeleteChatDialog_GeneratedInjector, AuthorDiscoverInfoFragment_GeneratedInjector, DiscoverFragment_GeneratedInjector, EditPreferencesFragment_GeneratedInjector, PreferenceFragment_GeneratedInjector, /* staged: FervorOnBoardingFragment_GeneratedInjector, *//* staged: UnlockPowerFragment_GeneratedInjector, */FullGiftReceivedDialog_GeneratedInjector, GiftReceivedDialog_GeneratedInjector, ListenForGiftDialog_GeneratedInjector, NoAdsRewardDialog_GeneratedInjector, RewardsFragment_GeneratedInjector, ChangeLanguageDialog_GeneratedInjector, OnBoarding18plusFragment_GeneratedInjector, OnBoardingAuthStart_GeneratedInjector, OnBoardingAuth_GeneratedInjector, OnBoardingFreeFragment_GeneratedInjector, OnBoardingGenderFragment_GeneratedInjector, OnBoardingSpicyFragment_GeneratedInjector, OnBoardingStartFragment_GeneratedInjector, OnBoardingThemeFragment_GeneratedInjector, OnboardingRecommendationBookFragment_GeneratedInjector, OnboardinglRecommendationsFragment_GeneratedInjector, ParentModeActivateDialog_GeneratedInjector, ParentModeActivateFragment_GeneratedInjector, ParentModeEnterPasswordDialog_GeneratedInjector, ParentModeEnterPasswordFragment_GeneratedInjector, /* staged: PaywallFragment_GeneratedInjector, */PaywallWithBookDialog_GeneratedInjector, RecommendationAfterBookDialog_GeneratedInjector, RecommendationBookFragment_GeneratedInjector, RecommendationImageFragment_GeneratedInjector, SupportFragment_GeneratedInjector, MiniBookmarkFragment_GeneratedInjector, TextBookFragment_GeneratedInjector, WheelDialog_GeneratedInjector, AudioPlayerFragment_GeneratedInjector, MiniAudioPlayerFragment_GeneratedInjector, PlaySpeedDialog_GeneratedInjector, PlaylistFragment_GeneratedInjector, SwitchVoiceDialog_GeneratedInjector, AuthorInfoFragment_GeneratedInjector, BookJourneyPlaylistDialog_GeneratedInjector, BookPageFragment_GeneratedInjector, BookRootFragment_GeneratedInjector, BookSoonFragment_GeneratedInjector, CrystalRewardDialog_GeneratedInjector, FullScreenImageDialog_GeneratedInjector, MyBooksFragment_GeneratedInjector, FreeBalanceWithAdsForTextFragment_GeneratedInjector, FreeBalanceWithAdsFragment_GeneratedInjector, NoTimeDialog_GeneratedInjector, OfflineModeForAdsBottomSheet_GeneratedInjector, RemoveAdsBottomSheet_GeneratedInjector, RemoveAdsDialog_GeneratedInjector, TimeLimitForAdsBottomSheet_GeneratedInjector, WatchAdForDownloadFragment_GeneratedInjector, CategoryBooksFragment_GeneratedInjector, HomeFragment_GeneratedInjector, ClearCacheDialog_GeneratedInjector, ProfileFragment_GeneratedInjector, ReviewDialog_GeneratedInjector, ReviewFragment_GeneratedInjector, SearchMainFragment_GeneratedInjector, FlingSeriesFragment_GeneratedInjector, SoonFragment_GeneratedInjector, SplashRecommendationsDialog_GeneratedInjector, AdsForCrystalDialog_GeneratedInjector, CrystalRecievedDialog_GeneratedInjector, GiftPageFragment_GeneratedInjector, GiftsFragment_GeneratedInjector, InviteFriendDialog_GeneratedInjector, StorePageFragment_GeneratedInjector, PremiumVideoPage_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // FragmentCBuilderModule, installed on ActivityC, binds this builder. ActivityC returns it
    // through FragmentComponentManager.FragmentComponentBuilderEntryPoint, so every FragmentC is
    // created beneath some ActivityC and can use that activity's scoped objects.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule binds this builder, and ActivityC returns it through
     * ViewComponentManager.ViewComponentBuilderEntryPoint. Like the other builders here, it adds
     * nothing beyond the Hilt interface it extends.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs one BindsModule per view model plus HiltWrapper_HiltViewModelFactory_ViewModelModule,
   * so the view model instances themselves are bound only inside this component. The view models
   * named here match, one for one, the KeyModule entries on ActivityRetainedC, and both lists must
   * be changed together when a view model is added or removed. The trailing comma after the last
   * entry is legal in a Java array initializer, so entries can be appended or dropped without
   * editing their neighbours. Module order has no effect on the graph Dagger builds.
   */
  @Subcomponent(modules = {
      AdsForCrystalViewModel_HiltModules.BindsModule.class,
      AppReviewDialogViewModel_HiltModules.BindsModule.class,
      AudioPlaybackViewModel_HiltModules.BindsModule.class,
      AuthWarningActionViewModel_HiltModules.BindsModule.class,
      AuthorDiscoverInfoViewModel_HiltModules.BindsModule.class,
      AuthorInfoViewModel_HiltModules.BindsModule.class,
      BadAdsViewModel_HiltModules.BindsModule.class,
      BookJourneyPlaylistViewModel_HiltModules.BindsModule.class,
      BookPageViewModel_HiltModules.BindsModule.class,
      BookRootViewModel_HiltModules.BindsModule.class,
      BookSoonViewModel_HiltModules.BindsModule.class,
      CategoryBooksViewModel_HiltModules.BindsModule.class,
      ChangeLanguageViewModel_HiltModules.BindsModule.class,
      CharacterViewModel_HiltModules.BindsModule.class,
      ChatViewModel_HiltModules.BindsModule.class,
      ChatsControlViewModel_HiltModules.BindsModule.class,
      ChatsViewModel_HiltModules.BindsModule.class,
      ClearCacheViewModel_HiltModules.BindsModule.class,
      DebugViewModel_HiltModules.BindsModule.class,
      DiscoverViewModel_HiltModules.BindsModule.class,
      EditPreferencesViewModel_HiltModules.BindsModule.class,
      // staged: FervorOnBoardingViewModel_HiltModules.BindsModule.class,
      FlingSeriesViewModel_HiltModules.BindsModule.class,
      FreeBalanceWithAdsViewModel_HiltModules.BindsModule.class,
      FullScreenImageViewModel_HiltModules.BindsModule.class,
      GiftControlViewModel_HiltModules.BindsModule.class,
      GiftPageViewModel_HiltModules.BindsModule.class,
      StorePageViewModel_HiltModules.BindsModule.class,
      // staged: GiftsViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      InviteFriendViewModel_HiltModules.BindsModule.class,
      MainActivityViewModel_HiltModules.BindsModule.class,
      MiniBookmarkViewModel_HiltModules.BindsModule.class,
      MyBookViewModel_HiltModules.BindsModule.class,
      OfferLogInDialogViewModel_HiltModules.BindsModule.class,
      OnBoardingActivityViewModel_HiltModules.BindsModule.class,
      ParentModeActivateViewModel_HiltModules.BindsModule.class,
      ParentModeEnterPasswordViewModel_HiltModules.BindsModule.class,
      PaywallFreeViewModel_HiltModules.BindsModule.class,
      PaywallWithBookViewModel_HiltModules.BindsModule.class,
      PlaylistViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      RecommendationAfterBookViewModel_HiltModules.BindsModule.class,
      ReviewViewModel_HiltModules.BindsModule.class,
      RewardViewModel_HiltModules.BindsModule.class,
      RewardedReviewViewModel_HiltModules.BindsModule.class,
      SearchMainViewModel_HiltModules.BindsModule.class,
      SoonViewModel_HiltModules.BindsModule.class,
      SplashRecommendationsViewModel_HiltModules.BindsModule.class,
      SupportViewModel_HiltModules.BindsModule.class,
      SwitchVoiceViewModel_HiltModules.BindsModule.class,
      TextBookViewModel_HiltModules.BindsModule.class,
      WheelDialogViewModel_HiltModules.BindsModule.class,
  })
  @ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule is installed on ActivityRetainedC, not on ActivityC or FragmentC. A
    // view model's dependencies can therefore come only from retained- and singleton-level
    // bindings plus its own @ViewModelScoped ones. An @ActivityScoped or @FragmentScoped object
    // can never be injected into one.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Parent of FragmentC and ViewC through the two builder modules it installs, and the injection
   * point for the three activity classes whose injector interfaces it implements.
   * HiltWrapper_DefaultViewModelFactories_ActivityModule and
   * DefaultViewModelFactories.ActivityEntryPoint give activities their default view model factory.
   * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint is part of that same factory path.
   * An activity that is not listed here cannot be injected from this component.
   */
  @Subcomponent(modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  })
  @ActivityScoped
  public static abstract class ActivityC implements MainActivity_GeneratedInjector, OnBoardingActivity_GeneratedInjector, ParentModeEnterPasswordActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityCBuilderModule is installed on ActivityRetainedC, and ActivityRetainedC returns this
    // builder through ActivityComponentManager.ActivityComponentBuilderEntryPoint. Every ActivityC
    // is therefore made from an ActivityRetainedC. In Hilt the retained component outlives
    // configuration changes, so a rotated activity gets a fresh ActivityC while its parent and
    // that parent's @ActivityRetainedScoped objects stay the same.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Mixes three kinds of module: the builder modules that make it the parent of ActivityC and
   * ViewModelC, one KeyModule per view model, and
   * HiltWrapper_ActivityRetainedComponentManager_LifecycleModule. Placing the KeyModules at this
   * level makes the set of view model keys visible to every descendant: ActivityC, FragmentC and
   * ViewModelC. The instances themselves stay in ViewModelC. Builder modules placed in the middle
   * of the list are harmless, because Dagger treats the modules as a set.
   */
  @Subcomponent(modules = {
      AdsForCrystalViewModel_HiltModules.KeyModule.class,
      AppReviewDialogViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      AudioPlaybackViewModel_HiltModules.KeyModule.class,
      AuthWarningActionViewModel_HiltModules.KeyModule.class,
      AuthorDiscoverInfoViewModel_HiltModules.KeyModule.class,
      AuthorInfoViewModel_HiltModules.KeyModule.class,
      BadAdsViewModel_HiltModules.KeyModule.class,
      BookJourneyPlaylistViewModel_HiltModules.KeyModule.class,
      BookPageViewModel_HiltModules.KeyModule.class,
      BookRootViewModel_HiltModules.KeyModule.class,
      BookSoonViewModel_HiltModules.KeyModule.class,
      CategoryBooksViewModel_HiltModules.KeyModule.class,
      ChangeLanguageViewModel_HiltModules.KeyModule.class,
      CharacterViewModel_HiltModules.KeyModule.class,
      ChatViewModel_HiltModules.KeyModule.class,
      ChatsControlViewModel_HiltModules.KeyModule.class,
      ChatsViewModel_HiltModules.KeyModule.class,
      ClearCacheViewModel_HiltModules.KeyModule.class,
      DebugViewModel_HiltModules.KeyModule.class,
      DiscoverViewModel_HiltModules.KeyModule.class,
      EditPreferencesViewModel_HiltModules.KeyModule.class,
      // staged: FervorOnBoardingViewModel_HiltModules.KeyModule.class,
      FlingSeriesViewModel_HiltModules.KeyModule.class,
      FreeBalanceWithAdsViewModel_HiltModules.KeyModule.class,
      FullScreenImageViewModel_HiltModules.KeyModule.class,
      GiftControlViewModel_HiltModules.KeyModule.class,
      GiftPageViewModel_HiltModules.KeyModule.class,
      StorePageViewModel_HiltModules.KeyModule.class,
      // staged: GiftsViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      InviteFriendViewModel_HiltModules.KeyModule.class,
      MainActivityViewModel_HiltModules.KeyModule.class,
      MiniBookmarkViewModel_HiltModules.KeyModule.class,
      MyBookViewModel_HiltModules.KeyModule.class,
      OfferLogInDialogViewModel_HiltModules.KeyModule.class,
      OnBoardingActivityViewModel_HiltModules.KeyModule.class,
      ParentModeActivateViewModel_HiltModules.KeyModule.class,
      ParentModeEnterPasswordViewModel_HiltModules.KeyModule.class,
      PaywallFreeViewModel_HiltModules.KeyModule.class,
      PaywallWithBookViewModel_HiltModules.KeyModule.class,
      PlaylistViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class,
      RecommendationAfterBookViewModel_HiltModules.KeyModule.class,
      ReviewViewModel_HiltModules.KeyModule.class,
      RewardViewModel_HiltModules.KeyModule.class,
      RewardedReviewViewModel_HiltModules.KeyModule.class,
      SearchMainViewModel_HiltModules.KeyModule.class,
      SoonViewModel_HiltModules.KeyModule.class,
      SplashRecommendationsViewModel_HiltModules.KeyModule.class,
      SupportViewModel_HiltModules.KeyModule.class,
      SwitchVoiceViewModel_HiltModules.KeyModule.class,
      TextBookViewModel_HiltModules.KeyModule.class,
      WheelDialogViewModel_HiltModules.KeyModule.class,
  })
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedCBuilderModule, installed on SingletonC, binds this builder. SingletonC
    // returns it through
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.
    // This is the only route from the root down to the activity, fragment, view and view model
    // components.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements AudioOsService_GeneratedInjector, MediaDownloadService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * ServiceCBuilderModule binds this builder, and SingletonC returns it through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint. Each ServiceC is therefore
     * created straight from the root component.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(modules = {
      AnalyticsDep.class,
      AppDep.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      ApplicationContextModule.class,
      AudioDepModule.class,
      FirebaseDep.class,
      FreeRegularModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
  })
  @Singleton
  public static abstract class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(subcomponents = App_HiltComponents.ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC. If it were dropped from that list, FragmentC would have no parent, and
   * the builder requested through FragmentComponentBuilderEntryPoint would have no binding, which
   * Dagger reports as a missing binding.
   */
  @dagger.Module(subcomponents = App_HiltComponents.FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Aliases FragmentComponentBuilder to FragmentC.Builder. Each module declares its own method
     * named bind, and there is no clash because every module is a separate interface.
     */
    @Binds
    FragmentComponentBuilder bind(
        FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC alongside FragmentCBuilderModule, so ViewC and FragmentC are siblings.
   * Neither can see the other's scoped bindings.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Aliases ViewComponentBuilder to ViewC.Builder. This is the binding ActivityC's
     * ViewComponentBuilderEntryPoint resolves.
     */
    @Binds
    ViewComponentBuilder bind(
        ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC. That placement fixes which bindings a view model can receive:
   * those of ActivityRetainedC and SingletonC, but nothing from ActivityC or below.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelComponentBuilder to ViewModelC.Builder, so code that asks for Hilt's view
     * model builder interface within ActivityRetainedC or its descendants gets this component's
     * builder.
     */
    @Binds
    ViewModelComponentBuilder bind(
        ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC next to ViewModelCBuilderModule, which makes ActivityC and
   * ViewModelC siblings under the retained component.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Aliases ActivityComponentBuilder to ActivityC.Builder. This is what ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint resolves to.
     */
    @Binds
    ActivityComponentBuilder bind(
        ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, which makes ActivityRetainedC the top of the activity branch.
   * Removing it would cut off every activity, fragment, view and view model component from the
   * root.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Aliases ActivityRetainedComponentBuilder to ActivityRetainedC.Builder. SingletonC exposes
     * this binding through its retained-component builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC beside ActivityRetainedCBuilderModule, so the service branch and the
   * activity branch share only singleton-level bindings.
   */
  @dagger.Module(subcomponents = App_HiltComponents.ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceComponentBuilder to ServiceC.Builder. This is the binding SingletonC's
     * ServiceComponentBuilderEntryPoint returns when a ServiceC is needed.
     */
    @Binds
    ServiceComponentBuilder bind(
        ServiceC.Builder builder);
  }
}
