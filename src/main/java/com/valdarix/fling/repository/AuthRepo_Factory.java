/*
 * Builds an AuthRepo whenever one is requested through the Factory interface. The four providers
 * are stored once at construction, and each get() call pulls one value from every provider and
 * passes them to newInstance, which calls the AuthRepo constructor.
 */
package com.valdarix.fling.repository;

import android.content.Context;

import com.valdarix.fling.analytics.FlingAnalitycs;
import com.valdarix.fling.domain.data.AppLocalStorage;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepo_Factory implements Factory<AuthRepo> {
    private final Provider<Context> contextProvider;

    private final Provider<FirebaseAuth> authProvider;

    private final Provider<FlingAnalitycs> analyticsProvider;

    private final Provider<AppLocalStorage> localStorageProvider;

    public AuthRepo_Factory(Provider<Context> contextProvider, Provider<FirebaseAuth> authProvider, Provider<FlingAnalitycs> analyticsProvider, Provider<AppLocalStorage> localStorageProvider) {
        this.contextProvider = contextProvider;
        this.authProvider = authProvider;
        this.analyticsProvider = analyticsProvider;
        this.localStorageProvider = localStorageProvider;
    }

    @Override
    public AuthRepo get() {
        // The values are fetched in the constructor's parameter order: context, auth, analytics,
        // storage. Whether repeated get() calls share objects depends on what each provider
        // returns, since this class keeps no instance of its own.
        return newInstance(contextProvider.get(), authProvider.get(), analyticsProvider.get(), localStorageProvider.get());
    }

    /**
     * Static equivalent of the constructor, with the same argument order.
     */
    public static AuthRepo_Factory create(Provider<Context> contextProvider, Provider<FirebaseAuth> authProvider, Provider<FlingAnalitycs> analyticsProvider, Provider<AppLocalStorage> localStorageProvider) {
        return new AuthRepo_Factory(contextProvider, authProvider, analyticsProvider, localStorageProvider);
    }

    /**
     * Builds the repository directly from ready values, without going through providers.
     */
    public static AuthRepo newInstance(Context context, FirebaseAuth auth, FlingAnalitycs analitycs, AppLocalStorage storage) {
        return new AuthRepo(context, auth, analitycs, storage);
    }
}
