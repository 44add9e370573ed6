/*
 * A single stateless factory instance answers every request, and get() and the static provider
 * both route to the FirebaseDep object.
 */
package com.valdarix.fling;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FirebaseFirestore of the Firebase app "main" from the FirebaseDep module.
 */
public final class FirebaseDep_ProvideFirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  @Override
  public FirebaseFirestore get() {
    return provideFirebaseFirestore();
  }

  public static FirebaseDep_ProvideFirebaseFirestoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException, so no
   * injection site receives a null Firestore.
   */
  public static FirebaseFirestore provideFirebaseFirestore() {
    return Preconditions.checkNotNullFromProvides(FirebaseDep.INSTANCE.provideFirebaseFirestore());
  }

  /**
   * Class initialization creates the shared factory lazily and once, the first time create()
   * touches this holder.
   */
  private static final class InstanceHolder {
    private static final FirebaseDep_ProvideFirebaseFirestoreFactory INSTANCE = new FirebaseDep_ProvideFirebaseFirestoreFactory();
  }
}
