/*
 * Produces SupportViewModel instances for Dagger from an Android Context and three use cases:
 * user-data validation, support messaging and the help-desk ticket use case. The factory holds
 * only Providers. get() pulls one value from each, in constructor order, and passes them to
 * newInstance, which constructs the view model.
 */
package com.valdarix.fling.feature.support;

import android.content.Context;

import com.valdarix.fling.domain.usecase.FreshdeskUseCase;
import com.valdarix.fling.domain.usecase.SupportSlackUseCase;
import com.valdarix.fling.domain.usecase.ValidateUserDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ValidateUserDataUseCase> validateUserDataUseCaseProvider;

  private final Provider<SupportSlackUseCase> supportSlackUseCaseProvider;

  private final Provider<FreshdeskUseCase> freshdeskUseCaseProvider;

  /**
   * Nothing is resolved at this point; the four providers are read later, on each call to get().
   */
  public SupportViewModel_Factory(Provider<Context> contextProvider,
      Provider<ValidateUserDataUseCase> validateUserDataUseCaseProvider,
      Provider<SupportSlackUseCase> supportSlackUseCaseProvider,
      Provider<FreshdeskUseCase> freshdeskUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.validateUserDataUseCaseProvider = validateUserDataUseCaseProvider;
    this.supportSlackUseCaseProvider = supportSlackUseCaseProvider;
    this.freshdeskUseCaseProvider = freshdeskUseCaseProvider;
  }

  @Override
  public SupportViewModel get() {
    // The Context is obtained first and the help-desk use case last. A failure in any provider
    // stops construction before the view model exists.
    return newInstance(contextProvider.get(), validateUserDataUseCaseProvider.get(), supportSlackUseCaseProvider.get(), freshdeskUseCaseProvider.get());
  }

  public static SupportViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ValidateUserDataUseCase> validateUserDataUseCaseProvider,
      Provider<SupportSlackUseCase> supportSlackUseCaseProvider,
      Provider<FreshdeskUseCase> freshdeskUseCaseProvider) {
    return new SupportViewModel_Factory(contextProvider, validateUserDataUseCaseProvider, supportSlackUseCaseProvider, freshdeskUseCaseProvider);
  }

  /**
   * The parameters follow the SupportViewModel constructor order, and callers can supply objects
   * directly without providers.
   */
  public static SupportViewModel newInstance(Context context,
      ValidateUserDataUseCase validateUserDataUseCase,
      SupportSlackUseCase supportSlackUseCase, FreshdeskUseCase freshdeskUseCase) {
    return new SupportViewModel(context, validateUserDataUseCase, supportSlackUseCase, freshdeskUseCase);
  }
}
