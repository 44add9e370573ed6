/*
 * Supplies SaveTextBookmarkUseCase instances to Dagger: get() pulls one BookmarkUseCase from the
 * stored provider and passes it to newInstance, which constructs the use case, while create is a
 * static alternative to the constructor.
 */
package com.valdarix.fling.feature.text_books.usecase;

import com.valdarix.fling.domain.usecase.BookmarkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveTextBookmarkUseCase_Factory implements Factory<SaveTextBookmarkUseCase> {
  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public SaveTextBookmarkUseCase_Factory(Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  @Override
  public SaveTextBookmarkUseCase get() {
    // A new use case is built on every call, wrapping whatever BookmarkUseCase the provider
    // returns.
    return newInstance(bookmarkUseCaseProvider.get());
  }

  public static SaveTextBookmarkUseCase_Factory create(
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new SaveTextBookmarkUseCase_Factory(bookmarkUseCaseProvider);
  }

  public static SaveTextBookmarkUseCase newInstance(BookmarkUseCase bookmarkUseCase) {
    return new SaveTextBookmarkUseCase(bookmarkUseCase);
  }
}
