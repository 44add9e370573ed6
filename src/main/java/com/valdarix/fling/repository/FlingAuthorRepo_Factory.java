/*
 * Supplies FlingAuthorRepo objects through the Factory interface. Five providers are captured at
 * construction, and every get() reads each of them once before newInstance calls the constructor.
 * Three of the dependencies are themselves repositories (the bookmark, book and auth repos). Each
 * comes from its own provider rather than being built here.
 */
package com.valdarix.fling.repository;

import com.valdarix.fling.repository.firebase.FirebaseBookRepo;
import com.valdarix.fling.repository.firebase.FirebaseUserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingAuthorRepo_Factory implements Factory<FlingAuthorRepo> {
    private final Provider<FirebaseUserRepo> fireUserProvider;

    private final Provider<FirebaseBookRepo> fireBooksProvider;

    private final Provider<FlingBookmarkRepo> bookmarkRepoProvider;

    private final Provider<FlingBookRepo> booksRepoProvider;

    private final Provider<AuthRepo> authRepoProvider;

    public FlingAuthorRepo_Factory(Provider<FirebaseUserRepo> fireUserProvider, Provider<FirebaseBookRepo> fireBooksProvider, Provider<FlingBookmarkRepo> bookmarkRepoProvider, Provider<FlingBookRepo> booksRepoProvider, Provider<AuthRepo> authRepoProvider) {
        this.fireUserProvider = fireUserProvider;
        this.fireBooksProvider = fireBooksProvider;
        this.bookmarkRepoProvider = bookmarkRepoProvider;
        this.booksRepoProvider = booksRepoProvider;
        this.authRepoProvider = authRepoProvider;
    }

    @Override
    public FlingAuthorRepo get() {
        // The argument order has to match newInstance. All five parameter types differ, so if two
        // providers were swapped (for example the user and book Firebase repos) the code would
        // fail to compile instead of wiring the wrong object.
        return newInstance(fireUserProvider.get(), fireBooksProvider.get(), bookmarkRepoProvider.get(), booksRepoProvider.get(), authRepoProvider.get());
    }

    /**
     * Static creation path that takes the same five providers in the same order as the
     * constructor.
     */
    public static FlingAuthorRepo_Factory create(Provider<FirebaseUserRepo> fireUserProvider, Provider<FirebaseBookRepo> fireBooksProvider, Provider<FlingBookmarkRepo> bookmarkRepoProvider, Provider<FlingBookRepo> booksRepoProvider, Provider<AuthRepo> authRepoProvider) {
        return new FlingAuthorRepo_Factory(fireUserProvider, fireBooksProvider, bookmarkRepoProvider, booksRepoProvider, authRepoProvider);
    }

    /**
     * Constructs the repository from values already resolved, bypassing the providers. A caller
     * can pass hand-built dependencies here.
     */
    public static FlingAuthorRepo newInstance(FirebaseUserRepo fireUserRepo, FirebaseBookRepo fireBooksRepo, FlingBookmarkRepo bookmarkRepo, FlingBookRepo booksRepo, AuthRepo authRepo) {
        return new FlingAuthorRepo(fireUserRepo, fireBooksRepo, bookmarkRepo, booksRepo, authRepo);
    }
}
