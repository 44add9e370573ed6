/*
 * Produces FlingBookRepo instances for the dependency graph. The Firebase book repo, the bookmark
 * repo, a mature-content use case, the remote config and a locale use case are each held behind a
 * Provider. Every get() resolves all five and forwards them positionally to newInstance. The
 * factory keeps no state beyond these providers, so how often dependencies are rebuilt is decided
 * by the providers it was given.
 */
package com.valdarix.fling.repository;

import com.valdarix.fling.domain.manager.FlingRemoteConfig;
import com.valdarix.fling.domain.usecase.LocaleUseCase;
import com.valdarix.fling.domain.usecase.MatureContentUserCase;
import com.valdarix.fling.repository.firebase.FirebaseBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingBookRepo_Factory implements Factory<FlingBookRepo> {
    private final Provider<FirebaseBookRepo> fireBooksProvider;

    private final Provider<FlingBookmarkRepo> bookmarkRepoProvider;

    private final Provider<MatureContentUserCase> matureContentUserCaseProvider;

    private final Provider<FlingRemoteConfig> remoteConfigProvider;

    /**
     * This provider supplies a LocaleUseCase and is passed to the constructor as the last
     * argument, named luc in newInstance.
     */
    private final Provider<LocaleUseCase> contentLocaleUseCaseProvider;

    public FlingBookRepo_Factory(Provider<FirebaseBookRepo> fireBooksProvider, Provider<FlingBookmarkRepo> bookmarkRepoProvider, Provider<MatureContentUserCase> matureContentUserCaseProvider, Provider<FlingRemoteConfig> remoteConfigProvider, Provider<LocaleUseCase> contentLocaleUseCaseProvider) {
        this.fireBooksProvider = fireBooksProvider;
        this.bookmarkRepoProvider = bookmarkRepoProvider;
        this.matureContentUserCaseProvider = matureContentUserCaseProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.contentLocaleUseCaseProvider = contentLocaleUseCaseProvider;
    }

    @Override
    public FlingBookRepo get() {
        // Providers are read left to right, so the Firebase repo is resolved first and the locale
        // use case last. This order only matters if a provider has side effects.
        return newInstance(fireBooksProvider.get(), bookmarkRepoProvider.get(), matureContentUserCaseProvider.get(), remoteConfigProvider.get(), contentLocaleUseCaseProvider.get());
    }

    /**
     * Equivalent to calling the constructor, with identical parameter order.
     */
    public static FlingBookRepo_Factory create(Provider<FirebaseBookRepo> fireBooksProvider, Provider<FlingBookmarkRepo> bookmarkRepoProvider, Provider<MatureContentUserCase> matureContentUserCaseProvider, Provider<FlingRemoteConfig> remoteConfigProvider, Provider<LocaleUseCase> contentLocaleUseCaseProvider) {
        return new FlingBookRepo_Factory(fireBooksProvider, bookmarkRepoProvider, matureContentUserCaseProvider, remoteConfigProvider, contentLocaleUseCaseProvider);
    }

    /**
     * The short parameter names map one-to-one onto the constructor arguments, in the same order
     * as the providers.
     */
    public static FlingBookRepo newInstance(FirebaseBookRepo fireBooksRepo, FlingBookmarkRepo bookmarkRepo, MatureContentUserCase mcuc, FlingRemoteConfig config, LocaleUseCase luc) {
        return new FlingBookRepo(fireBooksRepo, bookmarkRepo, mcuc, config, luc);
    }
}
