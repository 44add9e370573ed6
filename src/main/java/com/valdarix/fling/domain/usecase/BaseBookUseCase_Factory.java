/*
 * Produces BaseBookUseCase objects for Dagger from five providers. Two of them supply other use
 * cases (premium flow and liked book ids), alongside the book repository, an Android Context and a
 * LocaleUseCase. The providers stay unresolved in fields until get() resolves all five and
 * forwards them through newInstance() to the constructor.
 */
package com.valdarix.fling.domain.usecase;

import android.content.Context;

import com.valdarix.fling.repository.FlingBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseBookUseCase_Factory implements Factory<BaseBookUseCase> {
  private final Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider;

  private final Provider<LikedBookIdsUseCase> likedBookIdsUseCaseProvider;

  private final Provider<FlingBookRepo> flingRepoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocaleUseCase> localeUseCaseProvider;

  /**
   * Parameter order here, in create() and in newInstance() is the same. It must stay aligned with
   * the BaseBookUseCase constructor.
   */
  public BaseBookUseCase_Factory(Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<LikedBookIdsUseCase> likedBookIdsUseCaseProvider,
      Provider<FlingBookRepo> flingRepoProvider, Provider<Context> contextProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    this.premiumFlowUseCaseProvider = premiumFlowUseCaseProvider;
    this.likedBookIdsUseCaseProvider = likedBookIdsUseCaseProvider;
    this.flingRepoProvider = flingRepoProvider;
    this.contextProvider = contextProvider;
    this.localeUseCaseProvider = localeUseCaseProvider;
  }

  @Override
  public BaseBookUseCase get() {
    // Every call builds a new BaseBookUseCase. Each nested use case is whatever its own provider
    // returns, fresh or shared according to its binding.
    return newInstance(premiumFlowUseCaseProvider.get(), likedBookIdsUseCaseProvider.get(), flingRepoProvider.get(), contextProvider.get(), localeUseCaseProvider.get());
  }

  public static BaseBookUseCase_Factory create(
      Provider<PremiumFlowUseCase> premiumFlowUseCaseProvider,
      Provider<LikedBookIdsUseCase> likedBookIdsUseCaseProvider,
      Provider<FlingBookRepo> flingRepoProvider, Provider<Context> contextProvider,
      Provider<LocaleUseCase> localeUseCaseProvider) {
    return new BaseBookUseCase_Factory(premiumFlowUseCaseProvider, likedBookIdsUseCaseProvider, flingRepoProvider, contextProvider, localeUseCaseProvider);
  }

  /**
   * Usable without Dagger when all five dependencies are already built.
   */
  public static BaseBookUseCase newInstance(PremiumFlowUseCase premiumFlowUseCase,
      LikedBookIdsUseCase likedBookIdsUseCase, FlingBookRepo flingRepo, Context context,
      LocaleUseCase localeUseCase) {
    return new BaseBookUseCase(premiumFlowUseCase, likedBookIdsUseCase, flingRepo, context, localeUseCase);
  }
}
