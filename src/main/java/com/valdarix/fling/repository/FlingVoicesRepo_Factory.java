/*
 * Builds FlingVoicesRepo instances from a single provider of the Firebase book repo. Each get()
 * resolves that provider once and passes the result to newInstance.
 */
package com.valdarix.fling.repository;

import com.valdarix.fling.repository.firebase.FirebaseBookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingVoicesRepo_Factory implements Factory<FlingVoicesRepo> {
    private final Provider<FirebaseBookRepo> fireBooksProvider;

    public FlingVoicesRepo_Factory(Provider<FirebaseBookRepo> fireBooksProvider) {
        this.fireBooksProvider = fireBooksProvider;
    }

    @Override
    public FlingVoicesRepo get() {
        // The provider is queried on every call; whether the same book repo is returned depends on
        // the provider.
        return newInstance(fireBooksProvider.get());
    }

    public static FlingVoicesRepo_Factory create(Provider<FirebaseBookRepo> fireBooksProvider) {
        return new FlingVoicesRepo_Factory(fireBooksProvider);
    }

    /**
     * Constructs the repository directly from a ready FirebaseBookRepo.
     */
    public static FlingVoicesRepo newInstance(FirebaseBookRepo fireBooksRepo) {
        return new FlingVoicesRepo(fireBooksRepo);
    }
}
