/*
 * Puts the Firestore and Auth clients into the singleton component, so all injections share one
 * instance of each.
 */
package com.valdarix.fling

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Firestore and Auth of the Firebase app "main" that FirebaseConfig registers.
 */
@Module
@InstallIn(SingletonComponent::class)
object FirebaseDep {

    /**
     * Looking up "main" throws if that app is not yet initialized, so injection must come after it
     * is registered.
     */
    @Provides
    @Singleton
    fun provideFirebaseFirestore(): FirebaseFirestore =
        FirebaseFirestore.getInstance(FirebaseApp.getInstance("main"))

    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth =
        FirebaseAuth.getInstance(FirebaseApp.getInstance("main"))
}
