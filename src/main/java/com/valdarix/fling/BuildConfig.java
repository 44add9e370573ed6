package com.valdarix.fling;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valdarix.freefm";
  public static final String BUILD_TYPE = "googlePlayPublicRelease";
  public static final String FLAVOR = "freeRegularProduction";
  public static final int VERSION_CODE = 685;
  public static final String VERSION_NAME = "1.7.2";
  // Field from the product flavor: monetization
  public static final String FLAVOR_monetization = "free";
  // Field from the product flavor: onboarding
  public static final String FLAVOR_onboarding = "regular";
  // Field from the product flavor: env
  public static final String FLAVOR_env = "production";
  public static final Boolean PROD_ANALYTICS_ENV = true;
}
