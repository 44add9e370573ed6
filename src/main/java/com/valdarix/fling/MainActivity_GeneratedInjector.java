package com.valdarix.fling;

/**
 * Hilt entry point through which this activity receives its field injection.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
