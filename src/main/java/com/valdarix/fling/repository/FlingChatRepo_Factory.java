/*
 * Builds FlingChatRepo instances from four providers: Firebase chats, AuthRepo, FlingBookRepo and
 * FlingBookmarkRepo. Each get() call resolves all four and passes them positionally to
 * newInstance.
 */
package com.valdarix.fling.repository;

import com.valdarix.fling.repository.firebase.FirebaseChatsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlingChatRepo_Factory implements Factory<FlingChatRepo> {
    private final Provider<FirebaseChatsRepo> fireChatsProvider;

    private final Provider<AuthRepo> authRepoProvider;

    /**
     * Despite the name contentRepoProvider, this field supplies a FlingBookRepo. It becomes the
     * third constructor argument.
     */
    private final Provider<FlingBookRepo> contentRepoProvider;

    private final Provider<FlingBookmarkRepo> bookmarkRepoProvider;

    public FlingChatRepo_Factory(Provider<FirebaseChatsRepo> fireChatsProvider, Provider<AuthRepo> authRepoProvider, Provider<FlingBookRepo> contentRepoProvider, Provider<FlingBookmarkRepo> bookmarkRepoProvider) {
        this.fireChatsProvider = fireChatsProvider;
        this.authRepoProvider = authRepoProvider;
        this.contentRepoProvider = contentRepoProvider;
        this.bookmarkRepoProvider = bookmarkRepoProvider;
    }

    @Override
    public FlingChatRepo get() {
        // All four values are fetched on every call, so each new FlingChatRepo gets whatever
        // objects the providers return at that moment.
        return newInstance(fireChatsProvider.get(), authRepoProvider.get(), contentRepoProvider.get(), bookmarkRepoProvider.get());
    }

    /**
     * Static equivalent of the constructor; the arguments keep the same order.
     */
    public static FlingChatRepo_Factory create(Provider<FirebaseChatsRepo> fireChatsProvider, Provider<AuthRepo> authRepoProvider, Provider<FlingBookRepo> contentRepoProvider, Provider<FlingBookmarkRepo> bookmarkRepoProvider) {
        return new FlingChatRepo_Factory(fireChatsProvider, authRepoProvider, contentRepoProvider, bookmarkRepoProvider);
    }

    /**
     * Direct construction path taking already-resolved dependencies in the constructor's order.
     */
    public static FlingChatRepo newInstance(FirebaseChatsRepo fireChatsRepo, AuthRepo authRepo, FlingBookRepo contentRepo, FlingBookmarkRepo bookmarkRepo) {
        return new FlingChatRepo(fireChatsRepo, authRepo, contentRepo, bookmarkRepo);
    }
}
