/*
 * Supplies OfferLogInDialogViewModel objects to Dagger. The view model needs no dependencies, so
 * the factory holds no state and create() returns one shared instance, while get() still builds a
 * new view model on every call.
 */
package com.valdarix.fling.feature.auth;

import dagger.internal.Factory;

public final class OfferLogInDialogViewModel_Factory implements Factory<OfferLogInDialogViewModel> {
  @Override
  public OfferLogInDialogViewModel get() {
    return newInstance();
  }

  public static OfferLogInDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfferLogInDialogViewModel newInstance() {
    return new OfferLogInDialogViewModel();
  }

  private static final class InstanceHolder {
    private static final OfferLogInDialogViewModel_Factory INSTANCE = new OfferLogInDialogViewModel_Factory();
  }
}
