/*
 * Creates SendReviewUseCase objects from a single FlingReviewRepo provider. get() resolves it and
 * passes the repo to newInstance, and newInstance() also accepts a repo directly.
 */
package com.valdarix.fling.ui.review.usecase;

import com.valdarix.fling.repository.FlingReviewRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendReviewUseCase_Factory implements Factory<SendReviewUseCase> {
  private final Provider<FlingReviewRepo> flingReviewRepoProvider;

  public SendReviewUseCase_Factory(Provider<FlingReviewRepo> flingReviewRepoProvider) {
    this.flingReviewRepoProvider = flingReviewRepoProvider;
  }

  @Override
  public SendReviewUseCase get() {
    // Each call builds a new use case. Whether the repo is shared depends on the provider's
    // binding.
    return newInstance(flingReviewRepoProvider.get());
  }

  public static SendReviewUseCase_Factory create(
      Provider<FlingReviewRepo> flingReviewRepoProvider) {
    return new SendReviewUseCase_Factory(flingReviewRepoProvider);
  }

  public static SendReviewUseCase newInstance(FlingReviewRepo flingReviewRepo) {
    return new SendReviewUseCase(flingReviewRepo);
  }
}
