/*
 * One stateless factory instance serves every request, and both get() and the static provider
 * defer to the FirebaseDep object.
 */
package com.valdarix.fling;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FirebaseAuth of the Firebase app "main" from the FirebaseDep module.
 */
public final class FirebaseDep_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth();
  }

  public static FirebaseDep_ProvideFirebaseAuthFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module throws NullPointerException here instead of reaching an injection site.
   */
  public static FirebaseAuth provideFirebaseAuth() {
    return Preconditions.checkNotNullFromProvides(FirebaseDep.INSTANCE.provideFirebaseAuth());
  }

  /**
   * The holder defers building the shared instance until the first create() call, and class
   * initialization runs it once.
   */
  private static final class InstanceHolder {
    private static final FirebaseDep_ProvideFirebaseAuthFactory INSTANCE = new FirebaseDep_ProvideFirebaseAuthFactory();
  }
}
