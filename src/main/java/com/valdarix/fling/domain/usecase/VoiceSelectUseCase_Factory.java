/*
 * Supplies VoiceSelectUseCase instances whose only dependency is the bookmark use case. get
 * resolves that provider on every call and passes the result to newInstance, which constructs a
 * new use case each time; create merely wraps the provider.
 */
package com.valdarix.fling.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceSelectUseCase_Factory implements Factory<VoiceSelectUseCase> {
  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public VoiceSelectUseCase_Factory(Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  @Override
  public VoiceSelectUseCase get() {
    return newInstance(bookmarkUseCaseProvider.get());
  }

  public static VoiceSelectUseCase_Factory create(
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new VoiceSelectUseCase_Factory(bookmarkUseCaseProvider);
  }

  public static VoiceSelectUseCase newInstance(BookmarkUseCase buc) {
    return new VoiceSelectUseCase(buc);
  }
}
