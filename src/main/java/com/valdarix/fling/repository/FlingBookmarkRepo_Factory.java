/*
 * Creates FlingBookmarkRepo objects from two providers, a Firebase user repo and an AuthRepo. Each
 * get() resolves both providers and passes them to newInstance.
 */
package com.valdarix.fling.repository;

import com.valdarix.fling.repository.firebase.FirebaseUserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingBookmarkRepo_Factory implements Factory<FlingBookmarkRepo> {
    private final Provider<FirebaseUserRepo> fireUserProvider;

    private final Provider<AuthRepo> authRepoProvider;

    public FlingBookmarkRepo_Factory(Provider<FirebaseUserRepo> fireUserProvider, Provider<AuthRepo> authRepoProvider) {
        this.fireUserProvider = fireUserProvider;
        this.authRepoProvider = authRepoProvider;
    }

    @Override
    public FlingBookmarkRepo get() {
        // The user repo comes first, then the auth repo, matching the FlingBookmarkRepo
        // constructor.
        return newInstance(fireUserProvider.get(), authRepoProvider.get());
    }

    public static FlingBookmarkRepo_Factory create(Provider<FirebaseUserRepo> fireUserProvider, Provider<AuthRepo> authRepoProvider) {
        return new FlingBookmarkRepo_Factory(fireUserProvider, authRepoProvider);
    }

    /**
     * Builds the repository directly when both dependencies are already available.
     */
    public static FlingBookmarkRepo newInstance(FirebaseUserRepo fireUserRepo, AuthRepo authRepo) {
        return new FlingBookmarkRepo(fireUserRepo, authRepo);
    }
}
