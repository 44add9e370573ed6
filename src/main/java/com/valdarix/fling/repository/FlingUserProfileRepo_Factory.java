/*
 * Creates FlingUserProfileRepo objects from four providers: the Firebase user repo, analytics, the
 * AuthRepo and local storage. Each get() resolves all of them and passes them through newInstance
 * to the constructor. The factory itself holds only these providers.
 */
package com.valdarix.fling.repository;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.valdarix.fling.repository.firebase.FirebaseUserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingUserProfileRepo_Factory implements Factory<FlingUserProfileRepo> {
    private final Provider<FirebaseUserRepo> fireUserProvider;

    private final Provider<FlingAnalitycs> analyticsProvider;

    private final Provider<AuthRepo> authRepoProvider;

    private final Provider<AppLocalStorage> appLocalStorageProvider;

    public FlingUserProfileRepo_Factory(Provider<FirebaseUserRepo> fireUserProvider, Provider<FlingAnalitycs> analyticsProvider, Provider<AuthRepo> authRepoProvider, Provider<AppLocalStorage> appLocalStorageProvider) {
        this.fireUserProvider = fireUserProvider;
        this.analyticsProvider = analyticsProvider;
        this.authRepoProvider = authRepoProvider;
        this.appLocalStorageProvider = appLocalStorageProvider;
    }

    @Override
    public FlingUserProfileRepo get() {
        // Resolution order follows the constructor: Firebase user repo, analytics, AuthRepo, then
        // storage. This differs from AuthRepo_Factory, where analytics follows auth.
        return newInstance(fireUserProvider.get(), analyticsProvider.get(), authRepoProvider.get(), appLocalStorageProvider.get());
    }

    /**
     * Static equivalent of the constructor with the same argument order.
     */
    public static FlingUserProfileRepo_Factory create(Provider<FirebaseUserRepo> fireUserProvider, Provider<FlingAnalitycs> analyticsProvider, Provider<AuthRepo> authRepoProvider, Provider<AppLocalStorage> appLocalStorageProvider) {
        return new FlingUserProfileRepo_Factory(fireUserProvider, analyticsProvider, authRepoProvider, appLocalStorageProvider);
    }

    /**
     * Direct construction from resolved dependencies, bypassing the providers.
     */
    public static FlingUserProfileRepo newInstance(FirebaseUserRepo fireUserRepo, FlingAnalitycs analitycs, AuthRepo authRepo, AppLocalStorage storage) {
        return new FlingUserProfileRepo(fireUserRepo, analitycs, authRepo, storage);
    }
}
