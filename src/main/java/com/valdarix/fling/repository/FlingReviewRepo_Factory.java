/*
 * Supplies FlingReviewRepo objects through the Factory interface. It combines the Firebase user
 * and book repos, the AuthRepo and a LocaleUseCase. The four providers are fixed at construction,
 * and every get() resolves each of them once before invoking newInstance.
 */
package com.valdarix.fling.repository;

import com.valdarix.fling.domain.usecase.LocaleUseCase;
import com.valdarix.fling.repository.firebase.FirebaseBookRepo;
import com.valdarix.fling.repository.firebase.FirebaseUserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingReviewRepo_Factory implements Factory<FlingReviewRepo> {
    private final Provider<FirebaseUserRepo> fireUserProvider;

    private final Provider<FirebaseBookRepo> fireBooksProvider;

    private final Provider<AuthRepo> authRepoProvider;

    /**
     * Supplies the LocaleUseCase that newInstance receives as its last parameter, luc.
     */
    private final Provider<LocaleUseCase> contentLocaleUseCaseProvider;

    public FlingReviewRepo_Factory(Provider<FirebaseUserRepo> fireUserProvider, Provider<FirebaseBookRepo> fireBooksProvider, Provider<AuthRepo> authRepoProvider, Provider<LocaleUseCase> contentLocaleUseCaseProvider) {
        this.fireUserProvider = fireUserProvider;
        this.fireBooksProvider = fireBooksProvider;
        this.authRepoProvider = authRepoProvider;
        this.contentLocaleUseCaseProvider = contentLocaleUseCaseProvider;
    }

    @Override
    public FlingReviewRepo get() {
        // The call order (user repo, book repo, auth repo, locale use case) mirrors the
        // FlingReviewRepo constructor. Because the four types are distinct, an argument mix-up
        // here is a compile error.
        return newInstance(fireUserProvider.get(), fireBooksProvider.get(), authRepoProvider.get(), contentLocaleUseCaseProvider.get());
    }

    /**
     * Static creation path equal to calling the constructor.
     */
    public static FlingReviewRepo_Factory create(Provider<FirebaseUserRepo> fireUserProvider, Provider<FirebaseBookRepo> fireBooksProvider, Provider<AuthRepo> authRepoProvider, Provider<LocaleUseCase> contentLocaleUseCaseProvider) {
        return new FlingReviewRepo_Factory(fireUserProvider, fireBooksProvider, authRepoProvider, contentLocaleUseCaseProvider);
    }

    /**
     * Builds the repository from values the caller already holds, without providers.
     */
    public static FlingReviewRepo newInstance(FirebaseUserRepo fireUserRepo, FirebaseBookRepo fireBooksRepo, AuthRepo authRepo, LocaleUseCase luc) {
        return new FlingReviewRepo(fireUserRepo, fireBooksRepo, authRepo, luc);
    }
}
