/*
 * Supplies ProfileViewModel instances to Dagger from six providers: crystal flow, mature content,
 * user profile, local storage, auth and an Android Context. The constructor and create() store the
 * providers without resolving them. get() resolves all six on each call and forwards them to
 * newInstance(), the single call site of the ProfileViewModel constructor. Parameter order is the
 * same across the fields, create(), get() and newInstance(), and must follow the view model
 * constructor.
 */
package com.valdarix.fling.ui.profile;

import android.content.Context;

import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.domain.usecase.AuthUseCase;
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase;
import com.valdarix.fling.domain.usecase.MatureContentUserCase;
import com.valdarix.fling.domain.usecase.UserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider;

  private final Provider<MatureContentUserCase> matureContentUserCaseProvider;

  private final Provider<UserProfileUseCase> userProfileUseCaseProvider;

  private final Provider<AppLocalStorage> appLocalStorageProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  /**
   * Context comes last here, while DebugViewModel takes it first. Each factory follows its own
   * view model's constructor order.
   */
  private final Provider<Context> contextProvider;

  public ProfileViewModel_Factory(Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<MatureContentUserCase> matureContentUserCaseProvider,
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<AppLocalStorage> appLocalStorageProvider,
      Provider<AuthUseCase> authUseCaseProvider, Provider<Context> contextProvider) {
    this.crystalFlowUseCaseProvider = crystalFlowUseCaseProvider;
    this.matureContentUserCaseProvider = matureContentUserCaseProvider;
    this.userProfileUseCaseProvider = userProfileUseCaseProvider;
    this.appLocalStorageProvider = appLocalStorageProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Every call performs fresh provider lookups. If any provider throws, no ProfileViewModel is
    // created.
    return newInstance(crystalFlowUseCaseProvider.get(), matureContentUserCaseProvider.get(), userProfileUseCaseProvider.get(), appLocalStorageProvider.get(), authUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static counterpart of the constructor. Each call returns a new factory holding the six
   * providers unresolved.
   */
  public static ProfileViewModel_Factory create(
      Provider<CrystalFlowUseCase> crystalFlowUseCaseProvider,
      Provider<MatureContentUserCase> matureContentUserCaseProvider,
      Provider<UserProfileUseCase> userProfileUseCaseProvider,
      Provider<AppLocalStorage> appLocalStorageProvider, Provider<AuthUseCase> authUseCaseProvider,
      Provider<Context> contextProvider) {
    return new ProfileViewModel_Factory(crystalFlowUseCaseProvider, matureContentUserCaseProvider, userProfileUseCaseProvider, appLocalStorageProvider, authUseCaseProvider, contextProvider);
  }

  /**
   * Builds the view model straight from resolved objects, bypassing the providers, and passes the
   * arguments through unchanged.
   */
  public static ProfileViewModel newInstance(CrystalFlowUseCase crystalFlowUseCase,
      MatureContentUserCase matureContentUserCase, UserProfileUseCase userProfileUseCase,
      AppLocalStorage appLocalStorage, AuthUseCase authUseCase, Context context) {
    return new ProfileViewModel(crystalFlowUseCase, matureContentUserCase, userProfileUseCase, appLocalStorage, authUseCase, context);
  }
}
