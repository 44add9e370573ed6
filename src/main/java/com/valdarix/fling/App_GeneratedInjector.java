package com.valdarix.fling;

/**
 * Hilt entry point through which the application receives its field injection.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
